package projects.TLCNS.behaviour.sharedTL;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;
import projects.common.utils.TabuList;

import sinalgo.nodes.edges.Edge;
import sinalgo.tools.Tuple;

/**
 * This class represents the routing behaviour when a pair of nodes shares an edge and computation of information guidance is distributed
 *
 */
public class TLCNSSharedRouter implements Behaviour {
	/** The node being governed by this behaviour */
	BasicTabuNode puppet;
	/** The tabu list where we save the information */
	TabuList tl;
	
	
	/**
	 * Instantiate a TLCNSSharedRouter
	 * @param tl the tabu list we use cooperatively to drive
	 */
	public TLCNSSharedRouter(TabuList tl) {
		this.tl=tl;
	    
	}
	
	@Override
	/**
	 * Initialize the behaviour
	 * @param n the BasicTabuNode that use it
	 */
	public void init(BasicNode n) {
	    if(n instanceof BasicTabuNode) {
	        this.puppet=(BasicTabuNode) n;
	    } else {throw new RuntimeException("CNBackRouter needs a BasicTabuNode");}
	        
	}

	/**
	 * Route the message using the driven method and put a trace of this decision in the tabuList used
	 * @param m the message to route
	 */
	public void act(BasicMessage m) {
	    //Add the new edge to the list of edges considered
	    for(Edge e:this.puppet.getConnections()) {
	        // Every current edge goes through initCheck before select, so a new edge is known
	        // before it can be chosen.
	        this.puppet.initCheck(e);
	    }
	    //get the next edge
	    Edge e= this.puppet.select(m);
    
	    //Add the new edge to the routing infos if the message is from here
	    if (m.sender.equals(this.puppet)) {
	    	// Only the origin records its choice; any earlier pair for this message id on any edge
	    	// is dropped, so one pair per id remains for this node's edges.
	    	for(Edge e2:this.puppet.getConnections()) {
		        Tuple<Edge, Integer> tuple = new Tuple<Edge, Integer>(e2,m.idMessage);
		        this.tl.remove(tuple);
		    }
		    this.tl.add(new Tuple<Edge, Integer>(e,m.idMessage));
		     
	    }
	    
	    //move message to next node
	    m.hopto(e);
	    // The hop is recorded on the message before it is handed to the next node.
	    this.puppet.send(m, e.endNode);
	}

}
