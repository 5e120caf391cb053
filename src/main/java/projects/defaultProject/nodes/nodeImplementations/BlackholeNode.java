/*
 * Node that never originates messages, is drawn red and swallows traffic through
 * BlackholeBehaviour. The exception is GBRMessages: the inner builder forwards them to every
 * neighbour when they report fewer hops than any seen before. Its JSON record adds the outgoing
 * connection count and the neighbour list.
 */
package projects.defaultProject.nodes.nodeImplementations;

import java.awt.Color;

import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.TypeSelector;

import sinalgo.nodes.edges.Edge;

public class BlackholeNode extends BasicNode {

	private class BlackholeGBRBuilder implements Behaviour {

		BlackholeNode puppet;
		/**
		 * Smallest hop count seen so far; starting at Integer.MAX_VALUE makes the first GBRMessage
		 * always pass the check.
		 */
		int md = Integer.MAX_VALUE;
		
		@Override
		public void init(BasicNode puppet) {
			assert(puppet instanceof BlackholeNode);
			this.puppet = (BlackholeNode) puppet;
		}

		@Override
		public void act(BasicMessage m) {
			assert (m instanceof GBRMessage ): "This should only route GBR building messages";
			
			GBRMessage bm = (GBRMessage) m;
			
			// Only a strictly smaller hop count is re-sent. For example, after seeing 3 hops, a
			// message with 3 or 5 is ignored and one with 2 is flooded, which bounds how often the
			// flood repeats.
			if(bm.hops < md) {
				md = bm.hops;
				
				for(Edge e : puppet.getConnections()){
					// Each neighbour gets its own clone, adjusted by hopto for that edge before
					// sending.
					GBRMessage mc = (GBRMessage) bm.clone();
					mc.hopto(e);
					puppet.send(mc, e.endNode);
				}
			} else {
				// ignore message
				return;
			}
		}
		
	}
	
	public boolean sendsMessages(){return false;};
	
	public void init() {
		super.init();
		
		rb = new RoutingBehaviour(this)
		.add(new TypeSelector(GBRMessage.class),		new BlackholeGBRBuilder())
		.add(new AlwaysSelector(),					 	new BlackholeBehaviour());
	}

	public Color getColor(){return Color.RED;};
	
	@Override
	public void JSONOutput() {
		System.out.println("{\"t\":\"" + JSONName()
				+"\", \"id\":" + ID
				+ ", \"d\":" + outgoingConnections.size() + ","
				+ JSONNeighbors() 
				+ "},");
		
	}

	@Override
	public String JSONName() {
		return "blackhole";
	}
	
	
	
}
