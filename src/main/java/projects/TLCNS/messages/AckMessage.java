/*
 * An acknowledgement message that names a delivered message by its id in AckID, can copy itself
 * with the same routing fields, and writes itself out as one JSON object.
 */
package projects.TLCNS.messages;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.nodes.messages.Message;

/**
 * The message to send information about a message delivered.
 */
public class AckMessage extends BasicMessage {
	/**
	 * ID of the acked message
	 */
	public int AckID;
	public AckMessage(BasicNode sender, BasicNode lastNode, int hops,
					  double timeBegin, int idMessage, BasicNode dest, int AckID) {
		super(sender, lastNode, hops, timeBegin, idMessage, dest);
		this.AckID = AckID;
	}
	@Override public Message clone() {
		return new AckMessage(sender,lastNode,hops,timeBegin,idMessage,destination,AckID);
	}
	@Override public String toJSON() {
		String st="";
		st+="{";
		st+="\"id\":"+idMessage+",";
		st+="\"type\":\"ack\",";
		st+="\"ackid\":"+AckID+",";
		st+="\"h\":"+hops+",";
		st+="\"tb\":"+Tools.tojson(timeBegin)+",";
		st+="\"te\":"+Tools.tojson(timeEnd)+",";
		st+="\"f\":"+sender.ID+",";
		// this.st is the field inherited from BasicMessage, not the local string being built in
		// this method.
		st+="\"d\":"+this.st+",";
		// "o" is hops divided by the destination's distanceToSink, e.g. 6 hops to a node at
		// distance 3 gives 2.0; it is written as -1 when there is no destination.
		st+="\"o\":"+(destination!=null ? Tools.tojson(((double)hops)/destination.distanceToSink) : "-1")+",";
		if (destination!=null) {
			st+="\"t\":"+destination.ID;
		} else {
			st+="\"t\":-1";
		}
		st+="}";
		return st;
	}
}
