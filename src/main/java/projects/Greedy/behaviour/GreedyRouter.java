/*
 * Picks the neighbour whose end node is nearest to the message's destination, or to the shared
 * sink position when the message has no destination, then records the hop and sends the message to
 * it. init stores the node whose connections are scanned, so act relies on init having run first.
 * The comparison is strict, so on equal distances the edge met first is kept.
 */
package projects.Greedy.behaviour;

import java.util.Iterator;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;

/**
 * <p/>
 * A greedy router: forwards to the neighbour closest to the destination (or to the sink)
 */
public class GreedyRouter implements Behaviour {
    BasicNode puppet;

    @Override
    public void init(BasicNode node) {
        puppet = node;
    }

    @Override
    public void act(BasicMessage m) {

        Edge closest;

        Iterator<Edge> it = puppet.getConnections().iterator();

        // With no connections, act returns without hopping or sending the message.
        if (it.hasNext()) {
            closest = it.next();
        } else
            return;

        while (it.hasNext()) {
            Edge candidate = it.next();

            if (m.destination == null) {
                //Go to sink if unknown
                if (candidate.endNode.getPosition().distanceTo(BasicNode.sinkPos) < closest.endNode.getPosition().distanceTo(BasicNode.sinkPos))
                    closest = candidate;
            } else {
                if(candidate.endNode.getPosition().distanceTo(m.destination.getPosition()) < closest.endNode.getPosition().distanceTo(m.destination.getPosition()))
                    closest = candidate;
            }
        }

        // The hop is recorded on the message before it is handed to send.
        m.hopto(closest);
        puppet.send(m, closest.endNode);
    }
}
