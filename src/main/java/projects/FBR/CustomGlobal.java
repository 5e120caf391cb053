/*
 * Simulation hooks for the FBR project: the run never ends by itself, and after connectivity is
 * set up FBR nodes are flagged planarized before the blacklist is built.
 */
package projects.FBR;

import projects.FBR.nodes.nodeImplementations.FBRNode;
import projects.common.utils.Tools;

import sinalgo.runtime.AbstractCustomGlobal;

public class CustomGlobal extends AbstractCustomGlobal{
	@Override
	public boolean hasTerminated() {
		return false;
	}

	@Override
	public void postConnectivity() {
		FBRNode.planarized = true;
		Tools.buildBlacklistPlanarize();
	}
}
