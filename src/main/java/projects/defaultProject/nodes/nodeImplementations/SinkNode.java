/*
 * Base sink that never originates messages and marks itself as the sink at distance 0. It routes
 * AckMessages with RWRouter, drops GBRMessages silently, and receives messages addressed to -1 or
 * to its own ID. Anything else goes to RWRouter, and subclasses call this init and then replace
 * the table.
 */
package projects.defaultProject.nodes.nodeImplementations;

import projects.GBR.messages.GBRMessage;
import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.behaviours.SimpleReceptionBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.TypeSelector;

public class SinkNode extends BasicNode {

	public boolean isSink(){return true;};
	public boolean sendsMessages(){return false;};
	
	public void init() {
		sink = this;
		distanceToSink = 0;
		
		rb = new RoutingBehaviour(this)
		.add(new TypeSelector(AckMessage.class), 			new RWRouter())
		.add(new TypeSelector(GBRMessage.class),		new SilentDropBehaviour())
		.add(new DestinationSelector(-1), 					new SimpleReceptionBehaviour())
		.add(new DestinationSelector(this.ID), 		new SimpleReceptionBehaviour())
		.add(new AlwaysSelector(), 							new RWRouter());
		// BasicNode's init runs last here, after sink, distanceToSink and rb are already set.
		super.init();
	}

	@Override
	public String JSONName() {
		return "sink";
	}
	
}
