/*
 * Node that never originates messages and is printed as a blackhole in JSON output. Incoming
 * messages are intercepted with probability SFThenRWNode.interceptProbability, otherwise sent to
 * GreedyRouter when GFGSelector picks them, and otherwise to FBRRouter.
 */
package projects.FBR.nodes.nodeImplementations;

import projects.FBR.behaviour.FBRRouter;
import projects.FBR.behaviour.GFGSelector;
import projects.Greedy.behaviour.GreedyRouter;
import projects.RW.nodes.nodeImplementations.SFThenRWNode;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.ProbabilitySelector;

public class SFThenGFGNode extends GFGNode{
	
	@Override
	public boolean sendsMessages() {
		return false;
	}
	
	@Override
	public void JSONOutput(){
		System.out.println("{\"t\":\"blackhole\", \"id\":"+ID+", \"d\":"+outgoingConnections.size()+","+JSONNeighbors()+"},");
	}
	
	@Override
	public void init(){
		
		super.init();
		
		// Assigned after super.init(), so this chain replaces the ones that GFGNode and FBRNode
		// set up.
		rb= new RoutingBehaviour(this)
				.add(new ProbabilitySelector(SFThenRWNode.interceptProbability), new BlackholeBehaviour())
				.add(new GFGSelector(this), new GreedyRouter())
				.add(new AlwaysSelector(), new FBRRouter());

		
	}

}
