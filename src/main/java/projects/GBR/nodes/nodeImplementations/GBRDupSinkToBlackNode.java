/*
 * Node that acts as a deduplicating sink before mid-simulation and as a deduplicating blackhole
 * afterwards. It inherits GBRDupNode's setup, then replaces the routing chain. In the first phase
 * it broadcasts GBR control messages on their first or second hop, drops later ones and receives
 * messages addressed to -1. After that, every message falls to the dedup blackhole. At start it
 * sends itself a GBR message with hops 2, and it never generates data.
 */
package projects.GBR.nodes.nodeImplementations;

import java.awt.Color;

import projects.GBR.behaviour.DedupBlackholeBehaviour;
import projects.GBR.behaviour.DedupReceptionBehaviour;
import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BroadcastRouter;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeMidSimulationSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.FirstHopSelector;
import projects.common.selector.OrSelector;
import projects.common.selector.SecondHopSelector;
import projects.common.selector.TypeSelector;

public class GBRDupSinkToBlackNode extends GBRDupNode {

	// broadcast both side at n hops
	// drop after n hops


	// black hole

	@Override
	public boolean isSink() {
		// Sink status follows the phase: true only while the mid-simulation selector is active.
		return new BeforeMidSimulationSelector().activate(null);
	}

	@Override
	public boolean sendsMessages() { return false; }

	public void init() {
		// super.init creates distanceMap and a routing chain; that chain is overwritten below, but
		// the map stays.
		super.init();

		// broadcast up to N hops
		// then blackhole

		rb = new RoutingBehaviour(this)
				.add(new AndSelector(
						new AndSelector(
								new BeforeMidSimulationSelector(),
								new TypeSelector(GBRMessage.class)),
						new OrSelector(
								new SecondHopSelector(),
								new FirstHopSelector())),
						new BroadcastRouter())
				.add(new AndSelector(
						new BeforeMidSimulationSelector(),
						new TypeSelector(GBRMessage.class)),
						new SilentDropBehaviour())
				.add(new AndSelector(
						new BeforeMidSimulationSelector(),
						new DestinationSelector(-1)),
						new DedupReceptionBehaviour())
				.add(new AlwaysSelector(), new DedupBlackholeBehaviour());
	} 


	@Override
	protected void startTimers() {
		// Bumps the shared rolling_messages counter for the message injected below.
		BasicNode.rolling_messages++;

		// Starts with hops 2, unlike GBRSink's 1; the broadcast rule here accepts second as well
		// as first hop.
		GBRMessage msg = new GBRMessage(this, this, 2, 0.0, 0,null);

		// sendDirect delivers the message to this node itself, so its own routing rules decide the
		// broadcast.
		sendDirect(msg, this);
		// The inherited timers start after the injection, which includes GBRNode's SenderTimer.
		super.startTimers();


	}


	@Override
	public String JSONName() {
		return "sinktoBH";
	}

	@Override
	public Color getColor() {
		// Drawn in the inherited colour while it acts as a sink, and black once the phase flips.
		return new BeforeMidSimulationSelector().activate(null) ? super.getColor() : Color.black;
	}



}
