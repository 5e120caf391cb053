/*
 * Handler for final delivery: it consumes the message at its node with status OK.
 */
package projects.common.behaviours;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

public class SimpleReceptionBehaviour implements Behaviour {

	protected BasicNode puppet;
	
	@Override
	public void init(BasicNode n) {
		puppet = n;
	}

	@Override
	public void act(BasicMessage m) {
		// With assertions on, the message must either have no destination and reach a sink, or
		// name this node as its destination.
		assert((m.destination == null && puppet.isSink())||(m.destination.equals(puppet))) : "Message probably not intended for this node";
		puppet.eatMessage(m,BasicMessage.Status.OK);
	}

}
