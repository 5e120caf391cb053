/*
 * Models a data message tagged with a flow id, so reputation can be kept per flow; clone copies
 * its fields into a new instance and toJSON writes one JSON object.
 */
package projects.CASTOR.messages;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.nodes.messages.Message;

public class CastorMessage extends BasicMessage {
	public int flowID;
	
	public CastorMessage(BasicNode sender, BasicNode lastNode, int hops,
			double timeBegin, int idMessage, BasicNode dest, int flowID) {
		super(sender, lastNode, hops, timeBegin, idMessage, dest);
		this.flowID = flowID;
	}

	@Override
	public Message clone(){
		return new CastorMessage(sender,lastNode,hops,timeBegin, idMessage, destination, flowID);
	}

	@Override
	public String toJSON() {
		String st = "";
		st += "{";
		st += "\"id\":"+idMessage+",";
		st += "\"type\":\"basic\",";
		st += "\"h\":"+hops+",";
		st += "\"tb\":"+Tools.tojson(timeBegin)+",";
		st += "\"te\":"+Tools.tojson(timeEnd)+",";
		st += "\"f\":"+sender.ID+",";
		st += "\"d\":"+this.st+",";
		// The cast keeps the division fractional: 6 hops over a sink distance of 4 gives 1.5
		// rather than 1.
		st += "\"o\":"+Tools.tojson((double) hops/sender.distanceToSink)+",";
		if(destination != null)
			st += "\"t\":"+destination.ID;
		else
			st += "\"t\":-1";
		st += "}";
		return st;
	}
}
