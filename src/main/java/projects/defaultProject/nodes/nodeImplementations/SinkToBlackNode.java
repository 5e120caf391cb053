/*
 * Node that acts as a sink while BeforeMidSimulationSelector activates and as a blackhole
 * afterwards. isSink, the colour and the routing table all consult that selector. Acks go to
 * RWRouter and messages for -1 are received only in the first phase; everything else goes to
 * BlackholeBehaviour.
 */
package projects.defaultProject.nodes.nodeImplementations;

import java.awt.Color;

import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.behaviours.SimpleReceptionBehaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeMidSimulationSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.TypeSelector;

public class SinkToBlackNode extends SinkNode {

	@Override
	public boolean isSink() {
		// A new selector is built on every call and activated with a null message, so the answer
		// comes from the selector itself, not from any message.
		return (new BeforeMidSimulationSelector()).activate(null);
	}
	
	@Override
	public Color getColor(){
		// Blue while acting as sink, red afterwards, the same red BlackholeNode uses.
		if(isSink())
			return Color.BLUE;
		return Color.RED;
	};

	@Override
	public void init() {
		super.init();
		
		// Replaces SinkNode's table; unlike it, messages addressed to this node's own ID and
		// GBRMessages are not handled separately but fall to BlackholeBehaviour.
		rb = new RoutingBehaviour(this)
			.add(new AndSelector(
					new TypeSelector(AckMessage.class),
					new BeforeMidSimulationSelector()), new RWRouter())
			.add(new AndSelector(
					new DestinationSelector(-1),
					new BeforeMidSimulationSelector()), 			new SimpleReceptionBehaviour())
			.add(new AlwaysSelector(), 			new BlackholeBehaviour());
	}

	@Override
	public String JSONName() {
		return "sinktoBH";
	}
	
}
