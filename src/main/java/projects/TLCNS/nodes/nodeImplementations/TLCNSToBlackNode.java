/*
 * Node that takes part in ack-based routing until time 10000 and then turns into a black hole that
 * swallows every message, stops sending and is drawn black. Its init picks the ack, ack-reception
 * and message behaviours from the inherited flags useAckTL, teleportAcks, sharedtl and
 * rollingCounters. It then wraps each behaviour in a rule gated by BeforeTimeSelector(10000), so
 * later messages fall through to the blackhole rule. getColor and sendsMessages test the same
 * 10000 threshold, so display and sending switch together with routing.
 */
package projects.TLCNS.nodes.nodeImplementations;

import java.awt.Color;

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
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.ErrorBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.behaviours.TeleportToDestinationRouter;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeTimeSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.TypeSelector;
import projects.common.utils.TabuList;

import sinalgo.runtime.Global;

public class TLCNSToBlackNode extends TLCNSNode {
    @Override
    public void init() {
        super.init();
        Behaviour bAck, bAckReception, bMess;

        // useAckTL takes precedence over teleportAcks: acks then go through an ack tabu list, and
        // only the shared-list setup builds real reception and message behaviours, while the
        // per-neighbour case installs ErrorBehaviour for both.
        if(useAckTL){
            TabuList atl = TabuList.build(ackTlType,ackTlSize);
            bAck = new TLCNSAckRouterBehaviour(atl);
            if(sharedtl){
                TabuList stl = TabuList.build();
                // The rolling variants also take tl_routing; reception and storer get the same stl
                // instance, and the storer also gets the ack list atl.
                if(rollingCounters){
                    bAckReception = new TLCNSSharedAckReceptionBehaviourRolling(stl,tl_routing);
                    bMess = new TLCNSSharedRouterAndAckStorerRolling(stl,atl,tl_routing);
                }else {
                    bAckReception = new TLCNSSharedAckReceptionBehaviour(stl);
                    bMess = new TLCNSSharedRouterAndAckStorer(stl,atl);
                }
            }else {
                bAckReception=new ErrorBehaviour("WIP");
                bMess=new ErrorBehaviour("WIP");
            }
        }else if (teleportAcks) {
            // Acks are moved straight to their destination instead of walking the graph.
            bAck = new TeleportToDestinationRouter();
            if (sharedtl) {
                TabuList stl = TabuList.build();
                bMess = new TLCNSSharedRouter(stl);
                bAckReception = new TLCNSSharedAckReceptionBehaviour(stl);
            } else {
                bAckReception = new TLCNSAckReceptionBehaviour();
                bMess = new TLCNSRouter();
            }
        } else{
            // "real" AckMessages
            bAck = new RWRouter();
            // As in the teleport case, with sharedtl the message router and ack reception receive
            // the same stl instance; otherwise per-neighbour behaviours are built with no shared
            // list.
            if(sharedtl){
                TabuList stl = TabuList.build();
                bMess = new TLCNSSharedRouter(stl);
                bAckReception = new TLCNSSharedAckReceptionBehaviour(stl);
            } else {
                bAckReception = new TLCNSAckReceptionBehaviour();
                bMess = new TLCNSRouter();
            }
        }
        // The ack-to-this-node rule precedes the general ack rule, which would also match it; the
        // blackhole rule comes last and takes whatever the time-gated rules no longer accept.
        rb=new RoutingBehaviour(this)
                .add(
                        new AndSelector(
                                new BeforeTimeSelector(10000),
                                new AndSelector(
                                        new TypeSelector(AckMessage.class),
                                        new DestinationSelector(ID)
                                )
                        ),
                        bAckReception
                )
                .add(
                        new AndSelector(
                                new BeforeTimeSelector(10000),
                                new TypeSelector(AckMessage.class)),
                        bAck
                )
                .add(
                        new BeforeTimeSelector(10000),
                        bMess
                )
                // after time 10000 the node swallows every message
                .add(
                        new AlwaysSelector(),
                        new BlackholeBehaviour()
                )
        ;
    }

    @Override
    public Color getColor() {
        // The check is strict, so from time 10000 on, inclusive, the node is shown black.
        if(Global.currentTime<10000) {
            return super.getColor();
        }else{
            return Color.black;
        }
    }

    @Override
    public boolean sendsMessages() {
        // Sends only before time 10000 and only when the parent node would send; after that the
        // parent is not consulted.
        if(Global.currentTime<10000 && super.sendsMessages()){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public String JSONName() {
        // Label for this node type, spelled with a lowercase "to" unlike the class name.
        return "TLCNStoBlackNode";
    }
}
