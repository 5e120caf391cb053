/*
 * Tabu node that replaces the routing set by the parent's init and sends every message to
 * CNBackRouter.
 */
package projects.CNBackward.nodes.nodeImplementations;

import projects.CNBackward.behaviour.CNBackRouter;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.nodes.BasicTabuNode;
import projects.common.selector.AlwaysSelector;

public class CNBackwardNode extends BasicTabuNode{

	@Override
	public void init() {
		super.init();
		rb=new RoutingBehaviour(this).add(new AlwaysSelector(), new CNBackRouter());
	}
}
