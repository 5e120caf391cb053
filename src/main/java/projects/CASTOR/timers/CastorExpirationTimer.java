package projects.CASTOR.timers;

import projects.CASTOR.messages.CastorMessage;
import projects.CASTOR.nodes.nodeImplementations.CastorNode;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.timers.Timer;

public class CastorExpirationTimer extends Timer{


	CastorNode puppet;
	
	CastorMessage targetMessage;
	
	/**
	 * The cast throws if puppet is not a CastorNode, even with assertions off.
	 */
	public CastorExpirationTimer(BasicNode puppet, CastorMessage cm) {
		super();
		assert(puppet instanceof CastorNode);
		this.puppet = (CastorNode) puppet;
		targetMessage = cm;
	}

	/**
	 * Counts a failure for the message's flow on every connection whose ACK has not come back.
	 * It then drops the message ID from every ACK table.
	 */
	@Override
	public void fire() {
		
		// The ACK for my message has not come in time.

		for(Edge e : puppet.getConnections()) {

			// Update reputation of a connection still waiting for this ACK
			if(puppet.ackReputationMap.get(e).contains(targetMessage.idMessage))
				puppet.reputations.get(e).get(targetMessage.flowID).updateReputation(false, false);

			// Remove from my ACK table
			puppet.ackReputationMap.get(e).remove(targetMessage.idMessage);


		}

		// Remove from my ACK routing table

		puppet.ackRoutingMap.remove(targetMessage.idMessage);
	}

}
