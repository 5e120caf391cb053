/*
 * Timer that, when fired, sends its stored message from the owning node straight to the given
 * target through sendDirect.
 */
package projects.defaultProject.nodes.timers;

import sinalgo.nodes.Node;
import sinalgo.nodes.messages.Message;
import sinalgo.nodes.timers.Timer;

public class DirectMessageTimer extends Timer {

	Message msg;
	Node target;
	
	public DirectMessageTimer(Message m, Node n){
		msg = m;
		target = n;
	}
	
	@Override
	public void fire() {
		node.sendDirect(msg,target);
	}

}
