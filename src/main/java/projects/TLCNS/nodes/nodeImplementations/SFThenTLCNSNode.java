/*
 * A node that sends no messages of its own and absorbs a share of passing messages given by
 * interceptProbability. It routes all other traffic with the shared, rolling tabu-list behaviours.
 * The ack router and message router share one ack tabu list. The ack receiver and message router
 * share one expecting-ack list and the node's tl_routing.
 */
package projects.TLCNS.nodes.nodeImplementations;

import projects.RW.nodes.nodeImplementations.SFThenRWNode;
import projects.TLCNS.behaviour.perNeighborTL.TLCNSAckRouterBehaviour;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedAckReceptionBehaviourRolling;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedRouterAndAckStorerRolling;
import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.ProbabilitySelector;
import projects.common.selector.TypeSelector;
import projects.common.utils.TabuList;

public class SFThenTLCNSNode extends TLCNSNode {
    @Override
    public boolean sendsMessages() {
        return false;
    }

    @Override
    public void JSONOutput() {
        // Prints one JSON object tagged "SFnode" with the id and the number of outgoing
        // connections; the trailing comma lets objects be listed one after another.
        System.out.println("{\"t\":\"SFnode\", \"id\":" + ID + ", \"d\":" + outgoingConnections.size() + "," + JSONNeighbors() + "},");
    }

    @Override
    public void init() {
        super.init();
        assert TLCNSNode.sharedtl && TLCNSNode.useAckTL;
        assert SFThenRWNode.interceptProbability >= 0. && SFThenRWNode.interceptProbability <= 1. : "Interception probability for SFNode is not in [0,1]";
        // The ack tabu list is built from the class-wide type and size, so every node of this kind
        // gets the same kind of list.
        TabuList atl = TabuList.build(TLCNSNode.ackTlType, TLCNSNode.ackTlSize);
        TabuList stl = TabuList.build();
        Behaviour bAck = new TLCNSAckRouterBehaviour(atl);
        Behaviour bAckReception = new TLCNSSharedAckReceptionBehaviourRolling(stl, tl_routing);
        Behaviour bMess = new TLCNSSharedRouterAndAckStorerRolling(stl, atl, tl_routing);

        // Unlike TLCNSNode there is no TTL rule here; interception is added first, then ack
        // reception for this node, ack routing and all other messages.
        rb = new RoutingBehaviour(this)
                // SF non sink
                .add(new ProbabilitySelector(SFThenRWNode.interceptProbability),
                        new BlackholeBehaviour())
                .add(new AndSelector(new TypeSelector(AckMessage.class),
                                new DestinationSelector(ID)),
                        bAckReception)
                .add(new TypeSelector(AckMessage.class), bAck)
                .add(new AlwaysSelector(), bMess);
    }
}
