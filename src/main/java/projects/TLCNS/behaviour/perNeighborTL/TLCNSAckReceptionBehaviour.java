/*
 * Handles an ack that has reached the node it is addressed to. It finds the first outgoing edge
 * whose tabu list holds the acked ID, adds 1 to that edge's counter, removes the ID and consumes
 * the ack with OK. If no edge holds the ID, the ack is consumed with FORGOT and no counter
 * changes.
 */
package projects.TLCNS.behaviour.perNeighborTL;

import projects.TLCNS.messages.AckMessage;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;

import sinalgo.nodes.edges.Edge;

public class TLCNSAckReceptionBehaviour implements Behaviour {
    BasicTabuNode puppet;

    @Override
    public void init(BasicNode n) {
        if (n instanceof BasicTabuNode) {
            puppet = (BasicTabuNode) n;
        } else {
            throw new RuntimeException("CNBackRouter needs a BasicTabuNode");
        }

    }

    @Override
    public void act(BasicMessage m) {
        // Both checks run only when Java assertions are enabled. Without them, a message that is
        // not an ack fails at the cast below.
        assert m.destination.equals(puppet) : "Message probably not intended for this node";
        assert m instanceof AckMessage : "Message isn't a ack";
        AckMessage ack = (AckMessage) m;
        
        // credit the first edge whose tabu list holds the acked message
        for (Edge e : puppet.outgoingConnections) {
            // Makes sure tl has an entry for this edge before it is read.
            puppet.initCheck(e);
            if (puppet.tl.get(e).isin(ack.AckID)) {
                puppet.counters
                    .put(e, puppet.counters.get(e) + 1D);
                puppet.tl.get(e).remove(ack.AckID);
                puppet.eatMessage(m, BasicMessage.Status.OK);
                // Returning here credits only the first matching edge, even if another edge's list
                // also holds the ID.
                return;

            }
        }
        
        puppet.eatMessage(m, BasicMessage.Status.FORGOT);

    }
}
