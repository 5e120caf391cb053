package projects.common.behaviours;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

/**
 * Delivers directly, bypassing edges.
 */
public class TeleportToDestinationRouter implements Behaviour {

	BasicNode puppet;
	
	@Override
	public void init(BasicNode n) {
		puppet = n;
	}

	@Override
	public void act(BasicMessage m) {
		// Counted as in flight, like a sent message; its arrival counts it off.
		BasicNode.rolling_messages += 1;
		// A message without a destination goes to the sink.
		if(m.destination != null) puppet.sendDirect(m, m.destination);
		else puppet.sendDirect(m, BasicNode.sink);
	}

}
