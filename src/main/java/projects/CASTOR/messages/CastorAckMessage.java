/*
 * Carries an acknowledgement back along the reverse path of a data message; it is built from that
 * message with sender and destination swapped, copied for forwarding, and written as one JSON
 * object. The static map, shared by every instance, lets a data message id keep one ack id across
 * duplicate copies.
 */
package projects.CASTOR.messages;

import java.util.Map;
import java.util.TreeMap;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.nodes.messages.Message;

public class CastorAckMessage extends BasicMessage {
	public int flowID;
	public int ackID;
	public static Map<Integer, Integer> idToAckMap = new TreeMap<Integer, Integer>();
	
	/**
	 * The idMessage argument is this ack's own id, while ackID keeps the acknowledged message's
	 * id; hops restart at zero.
	 */
	public CastorAckMessage(CastorMessage cm, BasicNode lastNode, double timeBegin, int idMessage) {
		super(cm.destination,lastNode,0,timeBegin, idMessage,cm.sender);
		this.flowID = cm.flowID;
		this.ackID = cm.idMessage;
	}

	public CastorAckMessage(CastorAckMessage cam) {
		super(cam.sender,cam.lastNode,cam.hops,cam.timeBegin, cam.idMessage, cam.destination);
		this.flowID = cam.flowID;
		this.ackID = cam.ackID;
	}

	@Override
	public Message clone() {
		return new CastorAckMessage(this);
	}

	@Override
	public String toJSON() {
		String st = "";
		st += "{";
		st += "\"id\":"+idMessage+",";
		st += "\"type\":\"ack\",";
		st += "\"h\":"+hops+",";
		st += "\"tb\":"+Tools.tojson(timeBegin)+",";
		st += "\"te\":"+Tools.tojson(timeEnd)+",";
		if(sender != null)
			st += "\"f\":"+sender.ID+",";
		else
			st += "\"f\": -1,";
		st += "\"d\":"+this.st+",";
		// An ack has no hop ratio, so "o" is fixed at -1.
		st += "\"o\":-1,";
		st += "\"ackid\":"+ackID+",";
		if(destination != null)
			st += "\"t\":"+destination.ID;
		else
			st += "\"t\":-1";
		st += "}";
		return st;
	}

}
