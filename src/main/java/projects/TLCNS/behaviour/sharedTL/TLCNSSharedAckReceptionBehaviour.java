package projects.TLCNS.behaviour.sharedTL;

import projects.TLCNS.messages.AckMessage;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;
import projects.common.utils.TabuList;

import sinalgo.nodes.edges.Edge;
import sinalgo.tools.Tuple;

/**
 * This class represents the ack reception behaviour when a pair of nodes shares an edge and computation of information guidance is distributed
 *
 */
public class TLCNSSharedAckReceptionBehaviour implements Behaviour{
    BasicTabuNode puppet;
    TabuList tl;

    /**
     * Instantiate an empty ReceptionBehaviour, it must be init before used
     */
    public TLCNSSharedAckReceptionBehaviour(TabuList stl) {
        this.tl=stl;
    }

    @Override
    public void init(BasicNode n) {
        if(n instanceof BasicTabuNode) {
            this.puppet=(BasicTabuNode) n;
        } else {throw new RuntimeException("CNBackRouter needs a BasicTabuNode");}

    }

    @Override
    public void act(BasicMessage m) {
        assert m.destination.equals(this.puppet)
        : "Message probably not intended for this node";
        assert m instanceof AckMessage
                : "Message isn't a ack";


        AckMessage ack = (AckMessage)m;
    	// Only the first edge whose (edge, AckID) pair is in the shared list gets credited, and
    	// the ack is consumed at most once.
    	for (Edge e: puppet.outgoingConnections) { //make sure we track reception
            // Runs for each edge before its counter is read below, so keep it ahead of the lookup.
            this.puppet.initCheck(e);
            
            // A match needs both the same edge and the same id as the pair stored in the tabu
            // list.
            Tuple<Edge,Integer> t=new Tuple<Edge,Integer>(e,ack.AckID);
            
            if (this.tl.isin(t)) {
            	//+1 counter
                this.puppet.counters.put(e, this.puppet.counters.get(e)+1);
                //remove from tabuList
                this.tl.remove(t);
                //destroy ack message
                this.puppet.eatMessage(m, BasicMessage.Status.OK);
                // Returning here keeps a matched ack from also being eaten as FORGOT below.
                return;
            }
           
            
        }
        //no expected ack matched
        this.puppet.eatMessage(m, BasicMessage.Status.FORGOT);
        return;

    }

}
