/*
 * Drains each inbox in arrival order into received, which tests read once the in-JVM run has
 * ended; the other callbacks do nothing.
 */
package projects.timers.nodes.nodeImplementations;

import java.util.ArrayList;
import java.util.List;

import projects.defaultProject.nodes.messages.IntMessage;
import projects.defaultProject.nodes.messages.StringMessage;
import sinalgo.nodes.Node;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.messages.Message;
import sinalgo.runtime.Global;

/** Test node: records "round:content" for each IntMessage or StringMessage it receives. */
public class RecordingNode extends Node {
	public final List<String> received = new ArrayList<String>();

	@Override
	public void handleMessages(Inbox inbox) {
		while (inbox.hasNext()) {
			Message m = inbox.next();
			// Any message that is not an IntMessage is cast to StringMessage.
			String content = m instanceof IntMessage ? "" + ((IntMessage) m).value : ((StringMessage) m).text;
			// The round is cut to an int, so an IntMessage 7 arriving in round 3 gives "3:7".
			received.add((int) Global.currentTime + ":" + content);
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void preStep() {
	}

	@Override
	public void postStep() {
	}

	@Override
	public void neighborhoodChange() {
	}

	@Override
	public void checkRequirements() {
	}
}
