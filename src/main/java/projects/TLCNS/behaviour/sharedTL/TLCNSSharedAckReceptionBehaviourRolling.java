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
 * This class represents the ack reception behaviour when a pair of nodes shares an edge and computation of information guidance is distributed with rolling tabu list
 *
 */
public class TLCNSSharedAckReceptionBehaviourRolling implements Behaviour{
    BasicTabuNode puppet;
    TabuList stl,aftl;
        

	/**
	 * Instantiate an empty ReceptionBehaviour, it must be init before used
	 */
	public TLCNSSharedAckReceptionBehaviourRolling(TabuList stl,TabuList rtl) {
	    this.stl=stl;
	    this.aftl=rtl;	    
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
		// Only the first edge whose (edge, AckID) pair is in the shared list is handled, so one
		// ack affects at most one neighbour.
		for (Edge e: puppet.outgoingConnections) { //make sure we track reception
	        this.puppet.initCheck(e);
	        
	        Tuple<Edge,Integer> t=new Tuple<Edge,Integer>(e,ack.AckID);
	        
	        // A match adds the neighbour at the edge end to the rolling list instead of raising a
	        // counter, and the pair is removed so a repeated ack falls to FORGOT.
	        if (this.stl.isin(t)) {
	        	//record the neighbour whose ack was expected
	        	this.aftl.add(e.endNode);
	        	//remove from tabuList
	            this.stl.remove(t);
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
