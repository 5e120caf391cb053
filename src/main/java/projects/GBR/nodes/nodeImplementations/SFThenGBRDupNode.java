/*
 * Non-sending GBRDupNode that intercepts traffic. GBR control messages still reach the builder.
 * Each other message is eaten by the dedup blackhole with probability
 * SFThenRWNode.interceptProbability, and otherwise goes to the duplicating two-level router.
 */
package projects.GBR.nodes.nodeImplementations;

import projects.GBR.behaviour.DedupBlackholeBehaviour;
import projects.GBR.behaviour.GBRBuilder;
import projects.GBR.behaviour.GBRTwoLevelProbaDupRouter;
import projects.GBR.messages.GBRMessage;
import projects.RW.nodes.nodeImplementations.SFThenRWNode;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.ProbabilitySelector;
import projects.common.selector.TypeSelector;

public class SFThenGBRDupNode extends GBRDupNode {


	@Override
	public boolean sendsMessages() {
		return false;
	}

	/**
	 * Prints itself as a JSON object with type blackhole, its id, its degree taken from
	 * outgoingConnections and its neighbours, followed by a comma.
	 */
	public void JSONOutput() {
		System.out.println("{\"t\":\"blackhole\", \"id\":" + ID + 
				", \"d\":" + outgoingConnections.size()  + "," + JSONNeighbors() + "},");
	}


	public void init() {
		super.init();

		if(bUseTwoLevels)  {
			// GBRDupNode.init has already built a chain; this rebuilds it with the intercept rule
			// between the builder and the router, reusing distanceMap and the current min_dist.
			Behaviour b = new GBRTwoLevelProbaDupRouter(distanceMap, min_dist, pSameLevel);
			rb = new RoutingBehaviour(this)
					.add(new TypeSelector(GBRMessage.class), new GBRBuilder(distanceMap))
					.add(new ProbabilitySelector(SFThenRWNode.interceptProbability),new DedupBlackholeBehaviour())
					.add(new AlwaysSelector(), b);

		} else {
			throw new RuntimeException("Not made for this");
		}
	}
}
