/*
 * Handles GBR building messages, which spread hop counts across the network. Each message updates
 * the optional neighbor-distance map and is then consumed. Only a message that lowers the node's
 * minimum distance is cloned and forwarded to every neighbor.
 */
package projects.GBR.behaviour;

import java.util.Map;

import projects.GBR.messages.GBRMessage;
import projects.GBR.nodes.nodeImplementations.GBRNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;

public class GBRBuilder implements Behaviour{
	
	GBRNode puppet;
	
	/**
	 * Maps each neighbor to the smallest hop count known for it; may be null, in which case only
	 * the node's minimum distance is tracked.
	 */
	Map<BasicNode, Integer> map;
	
	@Override
	public void init(BasicNode puppet) {
		assert puppet instanceof GBRNode;
		this.puppet=(GBRNode) puppet;
		
	}
	
	public GBRBuilder(Map<BasicNode, Integer> distances) {
		this.map=distances;
	}
	
	@Override
	public void act(BasicMessage m) {
		
		assert m instanceof GBRMessage: "This should only route GBR building messages";
		GBRMessage bm=(GBRMessage)m;
		
		//Update current distance from buildmap
		if(map!=null) 
			if(map.get(bm.lastNode)!=null && bm.hops<map.get(bm.lastNode) || map.get(bm.lastNode)==null)
				map.put(bm.lastNode, bm.hops);
		
		//Consume the message
		puppet.eatMessage(bm, BasicMessage.Status.DONOTLOG);
		
		//If it is new, propagate the new distance to direct neighbors
		if(bm.hops<puppet.getMinDist()){
			// Forwarding only on improvement is what stops the flood; e.g. with a minimum of 5, a
			// message with 3 hops sets it to 3 and propagates, while a later one with 4 hops stops
			// here.
			puppet.setMinDist(bm.hops);
			for(Edge e : puppet.getConnections()){
				
				// Each neighbor is set to minimum+2 (a minimum of 3 gives 5) unless the map
				// already holds a smaller value.
				if(map!=null)
					if(map.get(e.endNode)!=null) 	map.put((BasicNode)e.endNode,
							Math.min(puppet.getMinDist()+2, map.get(e.endNode)));
					else	map.put((BasicNode)e.endNode,
							puppet.getMinDist()+2);
				
				// Cloned per edge so that each copy records its own hop.
				GBRMessage mc=(GBRMessage) bm.clone();
				mc.hopto(e);
				puppet.send(mc,e.endNode);
			}
		}
			
	
	}
	

}
