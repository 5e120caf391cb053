/*
 * Non-sending GBRNode that intercepts traffic. GBR control messages go to the builder. Each other
 * message is blackholed with probability SFThenRWNode.interceptProbability and otherwise routed by
 * the router chosen from the same static flags as GBRNode.
 */
package projects.GBR.nodes.nodeImplementations;

import projects.GBR.behaviour.GBRBuilder;
import projects.GBR.behaviour.GBRLowerLevelFirstRouter;
import projects.GBR.behaviour.GBRLowerLevelProbaRouter;
import projects.GBR.behaviour.GBRTwoLevelProbaRouter;
import projects.GBR.messages.GBRMessage;
import projects.RW.nodes.nodeImplementations.SFThenRWNode;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.ProbabilitySelector;
import projects.common.selector.TypeSelector;

public class SFThenGBRNode extends GBRNode {


	@Override
	public boolean sendsMessages() {
		// Never generates data, although GBRNode.startTimers still starts a SenderTimer.
		return false;
	}

	/**
	 * Prints a JSON object with type blackhole, id, degree and neighbours, ending in a comma.
	 */
	public void JSONOutput() {
		System.out.println("{\"t\":\"blackhole\", \"id\":" + ID + 
				", \"d\":" + outgoingConnections.size()  + "," + JSONNeighbors() + "},");
	}


	public void init() {
		super.init();

		Behaviour b;

		// Same choice as GBRNode.init, repeated because the chain is rebuilt here; only the map
		// from super.init is reused.
		if(bUseTwoLevels) {
			b = new GBRTwoLevelProbaRouter(distanceMap,pSameLevel);
		} else {

			if(bRandomize) {
				b = new GBRLowerLevelProbaRouter(distanceMap);
			} else {
				b = new GBRLowerLevelFirstRouter(distanceMap);
			}
		}


		// The builder rule comes before the intercept rule, so control messages reach the builder
		// before the random blackhole can apply.
		rb = new RoutingBehaviour(this)
				.add(new TypeSelector(GBRMessage.class), new GBRBuilder(distanceMap))
				.add(new ProbabilitySelector(SFThenRWNode.interceptProbability),new BlackholeBehaviour())
				.add(new AlwaysSelector(), b);
	}


}
