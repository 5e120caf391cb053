package projects.TLCNS.behaviour.sharedTL;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;
import projects.common.utils.TabuList;

import sinalgo.nodes.edges.Edge;
import sinalgo.tools.Tuple;

/**
 * Routes like TLCNSSharedRouter and also records, at every hop, which node each message came from.
 */
public class TLCNSSharedRouterAndAckStorer implements Behaviour{
	/** The node being governed by this behaviour */
	BasicTabuNode puppet;
	/** The tabu list where we save the information */
	TabuList tl_sent;
	/**
	 * Holds (node, message id) pairs pointing back toward where a message came from.
	 */
	TabuList tl_return;
	
	
	/**
	 * Instantiate a TLCNSSharedRouterAndAckStorer
	 * @param tl_sent the tabu list we use cooperatively to drive sent info to ourselves
	 * @param tl_return the tabu list where we store information to route back acknowledgements
	 */
	public TLCNSSharedRouterAndAckStorer(TabuList tl_sent, TabuList tl_return) {
	    this.tl_sent=tl_sent;
	    this.tl_return=tl_return;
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
	        this.puppet.initCheck(e);
	    }
	    //get the next edge
	    Edge e= this.puppet.select(m);
	    
	    //Add the new edge to the routing infos if the message is from here
	    if (m.sender.equals(this.puppet)) {
	    	for(Edge e2:this.puppet.getConnections()) {
	    		Tuple<Edge, Integer> tuple = new Tuple<Edge, Integer>(e2,m.idMessage);
	    		this.tl_sent.remove(tuple);
	    		// At the origin, return entries for this id keyed by any neighbour are cleared as
	    		// well, so stale back routes go away.
	    		this.tl_return.remove(new Tuple<BasicNode, Integer>((BasicNode) e2.endNode,m.idMessage));
	    	}
	    	this.tl_sent.add(new Tuple<Edge, Integer>(e,m.idMessage));
	    }
	    
	    //Add return info
	    this.tl_return.add(new Tuple<BasicNode,Integer>(m.lastNode,m.idMessage));
	    
	    
	   
	    //move message to next node
	    m.hopto(e);
	    
	    this.puppet.send(m, e.endNode);
	}

}
