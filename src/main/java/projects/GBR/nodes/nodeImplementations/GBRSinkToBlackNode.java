/*
 * Sink-then-blackhole node without deduplication, built on SinkToBlackNode. Before mid-simulation
 * it broadcasts GBR control messages on their first or second hop, drops later ones and receives
 * messages addressed to -1 through simple reception. Afterwards every message falls to the plain
 * blackhole behaviour. GBRDupSinkToBlackNode builds the same chain with dedup behaviours.
 */
package projects.GBR.nodes.nodeImplementations;

import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.BroadcastRouter;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.behaviours.SimpleReceptionBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeMidSimulationSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.FirstHopSelector;
import projects.common.selector.OrSelector;
import projects.common.selector.SecondHopSelector;
import projects.common.selector.TypeSelector;
import projects.defaultProject.nodes.nodeImplementations.SinkToBlackNode;

public class GBRSinkToBlackNode extends SinkToBlackNode {

	// broadcast both side at n hops
	// drop after n hops


	// black hole

	public void init() {
		// The chain SinkToBlackNode sets up is replaced wholesale by the one built below.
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
						new SimpleReceptionBehaviour())
				.add(new AlwaysSelector(), new BlackholeBehaviour());
	} 


	@Override
	protected void startTimers() {
		BasicNode.rolling_messages++;

		// Hops 2, matching the second-hop case accepted by the broadcast rule.
		GBRMessage msg = new GBRMessage(this, this, 2, 0.0, 0,null);

		// Sent directly to itself, so its own phase-dependent rules handle it.
		sendDirect(msg, this);
		// Parent timers start after the injection.
		super.startTimers();


	}



}
