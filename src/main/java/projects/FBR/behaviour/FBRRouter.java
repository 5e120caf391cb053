/*
 * Forwards an FBRMessage one hop around a face. Each connection is wrapped in a SortableEdge
 * ordered by angle, and the edge after the incoming direction is taken. If that edge crosses the
 * line from the message's sender to the sink, the crossing's distance to the sink is compared with
 * the best in the message, and an improvement makes this node the reference. init must run before
 * act, since both the probe edges and the neighbour list come from the puppet.
 */
package projects.FBR.behaviour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import projects.FBR.messages.FBRMessage;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.nodes.Position;
import sinalgo.nodes.edges.Edge;

public class FBRRouter implements Behaviour {
	BasicNode puppet;

	/**
	 * Orders edges by the angle Tools.angle gives for origin to destination against the upward
	 * unit direction.
	 */
	public class SortableEdge implements Comparable<SortableEdge> {
		public Edge e;
		public Position destination;
		public Position origin;

		public SortableEdge(Edge e) {
			this.e = e;
			origin = e.startNode.getPosition();
			destination = e.endNode.getPosition();
		}

		/**
		 * Probe built from positions; e is set only when origin is the puppet's own Position
		 * object, and then to the first connection whose end position equals destination by
		 * reference, else it stays null.
		 */
		public SortableEdge(Position destination, Position origin) {
			this.destination = destination;
			this.origin = origin;
			for (Edge e : puppet.getConnections()) {
				if (origin == puppet.getPosition() && destination == e.endNode.getPosition()) {
					this.e = e;
					return;
				}
			}
		}
		@Override
		public int compareTo(SortableEdge other) {
			int r = Double.compare(Tools.angle(destination, new Position(0.0, 1.0, 0.0), origin,
					new Position(0.0, 0.0, 0.0)),
					Tools.angle(other.destination, new Position(0.0, 1.0, 0.0), other.origin,
							new Position(0.0, 0.0, 0.0)));
			if (r == 0) {
				// On equal angles the longer edge sorts first because the distance comparison is
				// negated.
				return -Double.compare(destination.distanceTo(origin), other.destination.distanceTo(other.origin));
			}
			return r;
		}
	}

	@Override
	public void init(BasicNode n) {
		puppet = n;
	}

	// Returns the edge following f in the angle-sorted list, wrapping around
	public SortableEdge CCWnext(ArrayList<SortableEdge> c, SortableEdge f) {
		// The list must already be sorted; on an exact match the following edge is returned,
		// otherwise the insertion point is used, and both wrap with modulo, e.g. insertion point 3
		// among 3 edges gives index 0.
		int pos = Collections.binarySearch(c, f);
		if (pos >= 0) {
			return c.get((pos + 1) % c.size());
		} else {
			return c.get((-pos - 1) % c.size());
		}
	}

	@Override
	public void act(BasicMessage msg) {
		assert msg instanceof FBRMessage : "Bad message type";
		FBRMessage m = (FBRMessage) msg;
		Iterator<Edge> it = puppet.getConnections().iterator();
		Edge nextEdge = null;
		SortableEdge fromEdge;
		if (m.lastNode != puppet) {
			// The incoming direction is the edge back to the previous hop, against which the next
			// edge is found.
			fromEdge = new SortableEdge(m.lastNode.getPosition(), puppet.getPosition());
		} else {// First step
			fromEdge = new SortableEdge(BasicNode.sinkPos, puppet.getPosition()); // hold to sink
		}
		ArrayList<SortableEdge> sortedConnections = new ArrayList<>();
		// A node with no connections reaches the RuntimeException below instead of forwarding.
		if (it.hasNext()) {
			while (it.hasNext()) {
				sortedConnections.add(new SortableEdge(it.next()));
			}
			Collections.sort(sortedConnections);
			SortableEdge se = CCWnext(sortedConnections, fromEdge);
			nextEdge = se.e;
			// Only edges crossing the segment from the original sender to the sink can improve the
			// stored intersection.
			if (Tools.isIntersecting(nextEdge.startNode.getPosition(), nextEdge.endNode.getPosition(),
					m.sender.getPosition(), BasicNode.sinkPos)) {
				Position inter = Tools.Intersection(nextEdge.startNode.getPosition(), nextEdge.endNode.getPosition(),
						m.sender.getPosition(), BasicNode.sinkPos);
				double d = inter.distanceTo(BasicNode.sinkPos);
				if (m.FBRReference == puppet) {
					// We turned a complete turn around the void in FBR ->change direction
					se = CCWnext(sortedConnections, se);
					nextEdge = se.e;
					m.FBRReference = null;
				}
				// Found a better intersection point
				if (m.bestIntersectionDistance > d) {
					m.FBRReference = puppet;
					m.bestIntersectionDistance = d;
				}
			}
			// The hop is recorded on the message before it is sent to the edge's far end.
			m.hopto(nextEdge);
			puppet.send(m, nextEdge.endNode);
		} else {
			throw new RuntimeException("No neighbors for " + puppet.toString() + " ?");
		}
	}
}
