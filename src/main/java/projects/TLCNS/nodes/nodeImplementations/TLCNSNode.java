/*
 * A node that routes messages with per-edge counters and tabu lists, and builds its routing
 * behaviour in init from the static switches. useAckTL takes precedence over teleportAcks, and
 * sharedtl and rollingCounters then pick among the ack router, ack receiver and message router.
 * When a list is shared, the same object is handed to both receiver and router, so acks update
 * what routing reads. initCheck sets an edge's counter, and its own tabu list when not shared, the
 * first time that edge is seen. JSONOutput reports the delivered-to-sent ratio.
 */
package projects.TLCNS.nodes.nodeImplementations;

import projects.TLCNS.behaviour.perNeighborTL.TLCNSAckReceptionBehaviour;
import projects.TLCNS.behaviour.perNeighborTL.TLCNSAckRouterBehaviour;
import projects.TLCNS.behaviour.perNeighborTL.TLCNSRouter;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedAckReceptionBehaviour;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedAckReceptionBehaviourRolling;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedRouter;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedRouterAndAckStorer;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedRouterAndAckStorerRolling;
import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.behaviours.ErrorBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.behaviours.TTLedBehaviour;
import projects.common.behaviours.TeleportToDestinationRouter;
import projects.common.nodes.BasicTabuNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.TTLSelector;
import projects.common.selector.TypeSelector;
import projects.common.utils.ArrayFifoTabuList;
import projects.common.utils.TabuList;
import projects.common.utils.Tools;

import sinalgo.nodes.edges.Edge;

/**
 * A node that uses counters with Tabu Lists
 */
public class TLCNSNode extends BasicTabuNode {

    /**
     * True iff a single TL is shared for the transmition
     */
    public static boolean sharedtl = true;

    /**
     * True iff Acks are teleported to their destination
     */
    public static boolean teleportAcks = false;

    /**
     * True iff Acks are routed with their own TL
     */
    public static boolean useAckTL = true;

    /**
     * TL implementation for Ack routing while useAckTL
     */
    public static TabuList.Type ackTlType;

    /**
     * TL size for Ack routing while useAckTL
     */
    public static int ackTlSize;

    /**
     * Probability to directly kill acks on reception
     */
    public static double killAckProba = 0.;

    /**
     * True iff rolling counters are used
     */
    public static boolean rollingCounters = false;

    /**
     * Rolling Period if Rolling Counters are used
     */
    public static int rollingCountersSize = 1280;

    /**
     * Routing TL for rolling counters
     */
    public TabuList tl_routing;

    @Override
    public void init() {
        super.init();
        // Created before the behaviours because the rolling variants take it; its size is the
        // rolling period, 1280 by default.
        this.tl_routing = new ArrayFifoTabuList(rollingCountersSize);
        Behaviour bAck, bAckReception, bMess;
        // Creating behaviour components
        if (useAckTL) { // Ack TL
            // Only the ack router uses this list; message tabu state lives in tl_expectingAck and
            // the counters.
            TabuList tl_ackRouting = TabuList.build(ackTlType, ackTlSize);
            bAck = new TLCNSAckRouterBehaviour(tl_ackRouting);
            if (sharedtl) { // TLCNSSharedRouterAndAckStorer
                // The same instance goes to the ack receiver and the message router, so acks
                // received change what the router sees.
                TabuList tl_expectingAck = TabuList.build();
                if (rollingCounters) {
                    bAckReception = new TLCNSSharedAckReceptionBehaviourRolling(tl_expectingAck, this.tl_routing);
                    bMess = new TLCNSSharedRouterAndAckStorerRolling(tl_expectingAck, tl_ackRouting, this.tl_routing);
                } else {
                    bAckReception = new TLCNSSharedAckReceptionBehaviour(tl_expectingAck);
                    bMess = new TLCNSSharedRouterAndAckStorer(tl_expectingAck, tl_ackRouting);
                }
            } else {
                assert false : "WIP";
                bAckReception = new ErrorBehaviour("This choice of parameters is still WIP");
                bMess = new ErrorBehaviour("This choice of parameters is still WIP");
            }
        } else if (teleportAcks) { // Teleported ack
            // Acks skip the network and go straight to their destination, so no ack tabu list is
            // built.
            bAck = new TeleportToDestinationRouter();
            if (sharedtl) { // TLCNSSharedRouter
                TabuList tl_expectingAck = TabuList.build();
                bMess = new TLCNSSharedRouter(tl_expectingAck);
                bAckReception = new TLCNSSharedAckReceptionBehaviour(tl_expectingAck);
            } else { // TLCNSRouter / TLCNSAckReceptionBehaviour
                bAckReception = new TLCNSAckReceptionBehaviour();
                bMess = new TLCNSRouter();
            }
        } else { // Random behaviour
            // Without an ack list or teleporting, acks move by random walk.
            bAck = new RWRouter();
            if (sharedtl) { // TLCNSSharedRouter
                TabuList tl_expectingAck = TabuList.build();
                bMess = new TLCNSSharedRouter(tl_expectingAck);
                bAckReception = new TLCNSSharedAckReceptionBehaviour(tl_expectingAck);
            } else { // TLCNSRouter / TLCNSAckReceptionBehaviour
                bAckReception = new TLCNSAckReceptionBehaviour();
                bMess = new TLCNSRouter();
            }
        }
        // Building the Composite Behaviour
        this.rb = new RoutingBehaviour(this)
                .add(new TTLSelector(),
                        new TTLedBehaviour())
                .add(new AndSelector(new TypeSelector(AckMessage.class), new DestinationSelector(this.ID)), // && ack && dest
                        bAckReception)
                .add(new TypeSelector(AckMessage.class), bAck) // ack
                .add(new AlwaysSelector(), bMess);
    }

    @Override
    public void JSONOutput() {
        assert sent_count >= delivered_count : "Plus de messages arriv\u00e9s que d'envoy\u00e9s";
        // Keeps the ratio below from dividing by zero; with nothing sent, delivered is also 0, so
        // it prints 0/1 = 0. This changes sent_count itself.
        if (sent_count == 0.0) sent_count += 1;
        System.out.println("{\"id\":" + this.ID +
                ", \"t\":\"" + this.JSONName() + "\"" +
                ", \"d\":" + outgoingConnections.size() +
                ", \"dr\":" + Tools.tojson(delivered_count / sent_count) +
                "," + this.JSONNeighbors() +
                "},");
    }

    @Override
    public void initCheck(Edge e) {
        // The initial counter value is CounterInit split evenly over the node's connections.
        double initval = CounterInit / getConnections().size();
        if (sharedtl) {
            // The counter is set only when absent, so counters already built up on an edge are
            // kept.
            if (this.counters.get(e) == null) {
                this.counters.put(e, initval);
            }
        } else { // ! sharedTL
            // If either the edge's tabu list or its counter is missing, both are reset together,
            // so they stay paired.
            if (tl.get(e) == null || counters.get(e) == null) {
                tl.put(e, TabuList.build());
                counters.put(e, initval);
            }
        }
    }
}
