/*
 * Sink that handles GBR control messages the same way as GBRSink but receives data through a
 * deduplicating reception behaviour.
 */
package projects.GBR.nodes.nodeImplementations;

import java.util.Set;
import java.util.TreeSet;

import projects.GBR.behaviour.DedupReceptionBehaviour;
import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BroadcastRouter;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.selector.AndSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.FirstHopSelector;
import projects.common.selector.TypeSelector;

public class GBRDupSink extends GBRSink {
	public Set<Integer> received = new TreeSet<Integer>();

	public void init() {
		super.init();
		// The rules are added in this order: a GBR message on its first hop is broadcast, any
		// other GBR message is dropped silently, and messages addressed to -1 go to dedup
		// reception.
		rb = new RoutingBehaviour(this)
				.add(new AndSelector(new TypeSelector(GBRMessage.class), new FirstHopSelector()),
						new BroadcastRouter())
				.add(new TypeSelector(GBRMessage.class),
						new SilentDropBehaviour())
				.add(new DestinationSelector(-1), new DedupReceptionBehaviour());
	} 
}
