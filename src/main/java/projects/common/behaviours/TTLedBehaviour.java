/*
 * Handler that consumes every message at its node with the TTL status instead of forwarding it.
 */
package projects.common.behaviours;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

public class TTLedBehaviour implements Behaviour {

	BasicNode puppet;
	
	@Override
	public void init(BasicNode n) {
		puppet = n;
	}

	@Override
	public void act(BasicMessage m) {
		puppet.eatMessage(m, BasicMessage.Status.TTL);
	}

}
