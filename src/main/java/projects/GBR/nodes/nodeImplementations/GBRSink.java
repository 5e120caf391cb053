/*
 * Sink that, at start, sends a GBR control message to itself and rebroadcasts such messages only
 * on their first hop. It drops any other GBR message and receives messages addressed to -1 with
 * simple reception.
 */
package projects.GBR.nodes.nodeImplementations;

import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BroadcastRouter;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.behaviours.SimpleReceptionBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AndSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.FirstHopSelector;
import projects.common.selector.TypeSelector;
import projects.defaultProject.nodes.nodeImplementations.SinkNode;

public class GBRSink extends SinkNode {
	public void init() {
		super.init();
		// Overwrites SinkNode's chain; the rules are added as first-hop broadcast, then the
		// general GBR drop, then reception.
		rb = new RoutingBehaviour(this)
				.add(new AndSelector(new TypeSelector(GBRMessage.class), new FirstHopSelector()),
						new BroadcastRouter())
				.add(new TypeSelector(GBRMessage.class),
						new SilentDropBehaviour())
				.add(new DestinationSelector(-1), new SimpleReceptionBehaviour());
	} 

	@Override
	protected void startTimers() {
		BasicNode.rolling_messages++;

		// Hops 1; sender and last node are both this sink, start time is 0.0, id is 0 and the
		// destination is null.
		GBRMessage msg = new GBRMessage(this, this, 1, 0.0, 0,null);

		// Delivering to itself lets the first-hop broadcast rule send it on to neighbours.
		sendDirect(msg, this);
		// SinkNode's timers start only after the control message has been injected.
		super.startTimers();

	}
}
