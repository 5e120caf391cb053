/*
 * Fallback handler: act throws a RuntimeException naming the node, the stored reason and the
 * message.
 */
package projects.common.behaviours;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

public class ErrorBehaviour implements Behaviour {
	String err;
	BasicNode puppet;
	@Override
	public void init(BasicNode n) {
		puppet = n;
	}
	
	public ErrorBehaviour(String err) {
		this.err = err;
	}

	@Override
	public void act(BasicMessage m) {
		// init must run first, since the message text reads the node's ID.
		throw new RuntimeException("Routing for "+puppet.ID+" caused an error : "+err+" for msg "+m);
	}

}
