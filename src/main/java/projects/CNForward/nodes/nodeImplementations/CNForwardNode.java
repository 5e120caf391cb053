/*
 * Makes a tabu node whose routing behaviour is built once in init, pairing an AlwaysSelector with
 * a CNForwardRouter.
 */
package projects.CNForward.nodes.nodeImplementations;

import projects.CNForward.behaviour.CNForwardRouter;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.nodes.BasicTabuNode;
import projects.common.selector.AlwaysSelector;

public class CNForwardNode extends BasicTabuNode {
	@Override
	public void init() {
		rb = new RoutingBehaviour(this).add(new AlwaysSelector(),new CNForwardRouter());
	}
}
