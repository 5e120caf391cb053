// Stand-in for the Sinalgo simulator: the messages that reach a node in one round, in sending order.
package sinalgo.nodes.messages;

import java.util.Iterator;
import java.util.List;

public class Inbox {
	private final Iterator<Message> it;

	public Inbox(List<Message> messages) {
		it = messages.iterator();
	}

	public boolean hasNext() {
		return it.hasNext();
	}

	public Message next() {
		return it.next();
	}
}
