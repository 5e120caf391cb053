/*
 * A node that acts as a sink only while BeforeMidSimulationSelector activates, and adds routing
 * rules for that phase before the shared, rolling tabu-list rules of TLCNSNode. During the early
 * phase, acks move by random walk and messages with no destination are received and acknowledged.
 * Later, a fraction of messages set by interceptProbability is absorbed. The rest follow the same
 * ack and message handling as SFThenTLCNSNode.
 */
package projects.TLCNS.nodes.nodeImplementations;

import projects.RW.nodes.nodeImplementations.SFThenRWNode;
import projects.TLCNS.behaviour.perNeighborTL.TLCNSAckRouterBehaviour;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedAckReceptionBehaviourRolling;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedRouterAndAckStorerRolling;
import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.AckingReceptionBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeMidSimulationSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.ProbabilitySelector;
import projects.common.selector.TypeSelector;
import projects.common.utils.TabuList;

public class AckingSinkToSFThenTLCNSNode extends TLCNSNode {
    @Override
    public boolean isSink() {
        // The answer comes from BeforeMidSimulationSelector with no message, so the same node can
        // report true early in a run and false later.
        return new BeforeMidSimulationSelector().activate(null);
    }

    @Override
    public void init() {
        super.init();
        // These checks run only with assertions enabled; the behaviours below assume one shared
        // tabu list and a separate ack tabu list.
        assert TLCNSNode.sharedtl && TLCNSNode.useAckTL;
        assert SFThenRWNode.interceptProbability >= 0. && SFThenRWNode.interceptProbability <= 1. : "Interception probability for SFNode is not in [0,1]";
        // atl is shared by the ack router and the message router, and stl by the ack receiver and
        // the message router, so an ack arriving here reaches state the router wrote.
        TabuList atl = TabuList.build(TLCNSNode.ackTlType, ackTlSize);
        TabuList stl = TabuList.build();
        Behaviour bAck = new TLCNSAckRouterBehaviour(atl);
        // tl_routing comes from super.init(), which is why that call must come first.
        Behaviour bAckReception = new TLCNSSharedAckReceptionBehaviourRolling(stl, tl_routing);
        Behaviour bMess = new TLCNSSharedRouterAndAckStorerRolling(stl, atl, tl_routing);

        // Each rule pairs a selector with a behaviour, and they are added in this order, so the
        // two mid-simulation rules sit ahead of interception.
        rb = new RoutingBehaviour(this)
                .add(new AndSelector(new TypeSelector(AckMessage.class),
                                new BeforeMidSimulationSelector()),
                        new RWRouter())
                .add(new AndSelector(new DestinationSelector(-1),
                                new BeforeMidSimulationSelector()),
                        new AckingReceptionBehaviour())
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
