/*
 * Control message that sink nodes send to themselves and that GBR nodes pass to a builder
 * behaviour. toJSON throws, so an instance must never reach the logger.
 */
package projects.GBR.messages;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.messages.Message;

public class GBRMessage extends BasicMessage {

	@Override
	public String toJSON() {
		throw new RuntimeException("Should not be logged");
	}

	public GBRMessage(BasicNode sender, BasicNode lastNode, int hops, double timeBegin, int idMessage, BasicNode dest) {
		super(sender, lastNode, hops, timeBegin, idMessage, dest);
	}

	@Override
	public Message clone() {
		// The clone copies sender, last node, hops, start time and id, but passes null as the
		// destination.
		return new GBRMessage(sender, lastNode, hops, timeBegin, idMessage,null);
	}
}
