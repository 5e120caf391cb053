// Stand-in for the Sinalgo simulator: a network node; what it sends in a round reaches its target in the next.
package sinalgo.nodes;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import sinalgo.configuration.WrongConfigurationException;
import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.messages.Message;

public abstract class Node {
	public int ID;
	public List<Edge> outgoingConnections = new ArrayList<Edge>();
	private Position position = new Position(0, 0, 0);
	private List<Message> arriving = new ArrayList<Message>();

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position p) {
		position = p;
	}

	/** A clone reaches target next round if an edge leads there; otherwise the message is dropped. */
	public void send(Message m, Node target) {
		for (Edge e : outgoingConnections) {
			if (e.endNode == target) {
				target.arriving.add(m.clone());
				return;
			}
		}
	}

	public void sendDirect(Message m, Node target) {
		target.arriving.add(m.clone());
	}

	public void broadcast(Message m) {
		for (Edge e : new ArrayList<Edge>(outgoingConnections)) {
			send(m, e.endNode);
		}
	}

	/** Hands over the messages that have arrived so far; later sends go to the next round. */
	public Inbox takeInbox() {
		Inbox inbox = new Inbox(arriving);
		arriving = new ArrayList<Message>();
		return inbox;
	}

	public Color getColor() {
		return Color.BLACK;
	}

	public abstract void init();

	public abstract void handleMessages(Inbox inbox);

	public abstract void preStep();

	public abstract void postStep();

	public abstract void neighborhoodChange();

	public abstract void checkRequirements() throws WrongConfigurationException;
}
