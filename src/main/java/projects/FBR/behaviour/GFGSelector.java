package projects.FBR.behaviour;

import projects.FBR.messages.FBRMessage;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.selector.Selector;

import sinalgo.nodes.edges.Edge;

/*
 * Activates greedy forwarding while a neighbor is closer to the sink,
 * otherwise switches the message to FBR until it gets closer than the switch distance.
 */
public  class GFGSelector implements Selector {
	BasicNode puppet;
	@Override
	public boolean activate(BasicMessage m) {
		boolean fbrMode = ((FBRMessage)m).GFGSwitchDistance>0;
		if(fbrMode) {
			if(puppet.getPosition().distanceTo(BasicNode.sinkPos)<((FBRMessage)m).GFGSwitchDistance) {
				((FBRMessage)m).GFGSwitchDistance = -1;
				return true;
			}else {
				return false;
			}
		}else {
			for(Edge e : puppet.getConnections()) {
				if(e.endNode.getPosition().distanceTo(BasicNode.sinkPos)<puppet.getPosition().distanceTo(BasicNode.sinkPos)) {
					return true;
				}
			}
			((FBRMessage)m).GFGSwitchDistance = puppet.getPosition().distanceTo(BasicNode.sinkPos);
			((FBRMessage)m).FBRRoutingReset(puppet);
			return false;
		}
	}
	@Override
	public void init() {
	}
	public GFGSelector(BasicNode puppet) {
		this.puppet = puppet;
	}
}
