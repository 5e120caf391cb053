/*
 * Node that routes acks and other messages through tabu-list based behaviours and, every 200 time
 * units, compares the acks addressed to it with the previous period's count. When arrivals drop
 * below 80% of that count, it resets the largest inherited per-edge counter to 1.0, so the routing
 * weight built up for that neighbour starts over.
 */
package projects.TLCNS.nodes.nodeImplementations;

import java.util.Vector;

import projects.TLCNS.behaviour.perNeighborTL.TLCNSAckRouterBehaviour;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedAckReceptionBehaviour;
import projects.TLCNS.behaviour.sharedTL.TLCNSSharedRouterAndAckStorer;
import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.TypeSelector;
import projects.common.utils.TabuList;

import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Message;
import sinalgo.runtime.Global;

public class TLCNSNodeSteph extends TLCNSNode {
    /**
     * Reception times of acks for this node in the current period; only the size is read.
     */
    public Vector<Double> rtl=new Vector<Double>();
    public int lastcount=0;
    /**
     * Threshold for the next period check; it grows by 200 per check, so a long gap between
     * received messages is caught up one step per call.
     */
    public double nextupdate=200;
    @Override
    public void init() {
        super.init();
        TabuList atl = TabuList.build(ackTlType,ackTlSize);
        TabuList stl = TabuList.build();
        Behaviour bAck = new TLCNSAckRouterBehaviour(atl);
        Behaviour bAckReception = new TLCNSSharedAckReceptionBehaviour(stl);
        Behaviour bMess = new TLCNSSharedRouterAndAckStorer(stl,atl);
        // The ack-to-this-node rule comes before the general ack rule, which would also match
        // those acks; stl is shared by ack reception and the message router, atl by the ack router
        // and the storer.
        rb=new RoutingBehaviour(this)
                .add(new AndSelector(
                                new TypeSelector(AckMessage.class),
                                new DestinationSelector(ID)
                        ),
                        bAckReception
                )
                .add(
                        new TypeSelector(AckMessage.class),
                        bAck
                )
                .add(
                        new AlwaysSelector(),
                        bMess
                );
    }

    @Override
    protected void action(Message msg_receive) {
        super.action(msg_receive);
        // remember the reception time of every ack addressed to this node
        if(msg_receive instanceof AckMessage && ((AckMessage) msg_receive).destination==this){
            rtl.add(Global.currentTime);
        }
        // every 200 time units: if fewer acks arrived than 80% of the previous period,
        // reset the counter of the edge with the highest counter
        if(nextupdate<Global.currentTime){
            nextupdate+=200;
            // Example: 10 acks last period and 7 now gives 7 < 8, so a reset happens, while 8
            // would not; with lastcount at 0 the first check never resets.
            if(rtl.size()<0.8*lastcount){
                // Assumes at least one connection; the strict comparison keeps the first of
                // several equal maxima.
                Edge max=getConnections().iterator().next();
                for(Edge n:getConnections()){
                    if(counters.get(n)>counters.get(max)){
                        max=n;
                    }
                }
                counters.put(max,1.0);
            }
            lastcount=rtl.size();
            rtl.clear();
        }
    }

}
