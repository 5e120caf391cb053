package projects.CASTOR.behaviour;

import java.util.Set;

import projects.CASTOR.messages.CastorAckMessage;
import projects.CASTOR.nodes.nodeImplementations.CastorNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;

public class CastorAckBehaviour implements Behaviour {
	CastorNode puppet;
	
	@Override
	public void init(BasicNode puppet) {
		assert puppet instanceof CastorNode:"Should only be used with CastorNodes";
		this.puppet = (CastorNode) puppet;
	}

	@Override
	public void act(BasicMessage m) {
		assert m instanceof CastorAckMessage:"Bad message type";
		CastorAckMessage cam = (CastorAckMessage) m;
		
		/*
		 * The edge this ack came back on is credited if it was waiting for it,
		 * because it acted as it was supposed to; being the first copy here,
		 * it also returned first.
		 */
		for(Edge e : puppet.getConnections()){
			// Each edge keeps the ids of messages it still owes an ack for. Every connection needs
			// an entry here, since a missing one makes get return null.
			Set<Integer> reputation = puppet.ackReputationMap.get(e);
			if(e.endNode == cam.lastNode && reputation.contains(cam.ackID)){
				puppet.reputations.get(e).get(cam.flowID).updateReputation(true, true);
			}
			// The id is dropped on every edge, so a later copy of the same ack credits no edge
			// again.
			reputation.remove(cam.ackID);
		}
		/*
		 * At the destination, the ack is accepted only if we still remember
		 * the acknowledged message; otherwise it is eaten.
		 */
		if(puppet == cam.destination){
			if(puppet.ackRoutingMap.containsKey(cam.ackID)){
				puppet.eatMessage(cam, BasicMessage.Status.OK);	
			} else {
				puppet.eatMessage(cam, BasicMessage.Status.TTL);
			}
		}else{			
			if(puppet.ackRoutingMap.containsKey(cam.ackID)){
				// The ack goes back hop by hop to the node that sent us the message, as recorded
				// when the message passed through.
				BasicNode dest = puppet.ackRoutingMap.get(cam.ackID);
				cam.hopto(puppet, dest);
				puppet.send(cam,dest);
				/*
				 * Forget the route once the ack has been forwarded, so that
				 * later duplicates of this ack are eaten.
				 */
				puppet.ackRoutingMap.remove(cam.ackID);
			}else{
				puppet.eatMessage(cam, BasicMessage.Status.TTL);
			}
		}
	}

}
