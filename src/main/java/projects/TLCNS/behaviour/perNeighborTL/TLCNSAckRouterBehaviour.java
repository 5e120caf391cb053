/*
 * Routes an ack through a node that is not its destination, using a tabu list of (neighbour, ack
 * ID) tuples given at construction. Every tuple matching an outgoing edge is removed, and the ack
 * follows the first matching edge. If no edge matches, it goes to a random connection. On either
 * path, a TLCNSNode first draws a uniform number and consumes the ack with TTL status when the
 * draw is at most TLCNSNode.killAckProba. Nodes of other types never drop it this way.
 */
package projects.TLCNS.behaviour.perNeighborTL;

import projects.TLCNS.messages.AckMessage;
import projects.TLCNS.nodes.nodeImplementations.TLCNSNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;
import projects.common.utils.TabuList;

import sinalgo.nodes.edges.Edge;
import sinalgo.tools.Tuple;
import sinalgo.tools.statistics.UniformDistribution;

public class TLCNSAckRouterBehaviour implements Behaviour {
    BasicTabuNode puppet;
    TabuList tl;

    /**
     * Routing decisions for acks depend entirely on the tuples held in this list.
     */
    public TLCNSAckRouterBehaviour(TabuList tl_ack) {
        tl = tl_ack;
    }

    @Override
    public void init(BasicNode n) {
        if (n instanceof BasicTabuNode) {
            puppet = (BasicTabuNode) n;
        } else {
            throw new RuntimeException("this needs a BasicTabuNode");
        }

    }

    @Override
    public void act(BasicMessage m) {
        assert !m.destination.equals(puppet) : "Message probably not intended for this node";
        assert m instanceof AckMessage : "Message isn't a ack";
        AckMessage ack = (AckMessage) m;
        // Stays true until the ack has been sent or dropped once, so that later matching edges
        // only have their tuples cleared.
        boolean stillNotSent = true;
        
        // clear every matching tabu entry, forward along the first matching edge
        for (Edge e : puppet.outgoingConnections) {
            puppet.initCheck(e);
            double dice;
            // The key pairs the neighbour at the far end of this edge with the acked message ID.
            Tuple<BasicNode, Integer> t = new Tuple<>((BasicNode) e.endNode, ack.AckID);
                if (tl.isin(t)) {
                tl.remove(t);
                if (stillNotSent) {
                    stillNotSent = false;
                     if (puppet instanceof TLCNSNode) {
                         dice=UniformDistribution.nextUniform(0, 1);
                        // For example, with killAckProba set to 0.1, a draw of 0.05 drops the ack
                        // and a draw of 0.5 forwards it.
                        if (dice <= TLCNSNode.killAckProba) { 
                            puppet.eatMessage(ack, BasicMessage.Status.TTL);
                        } else {
                            ack.hopto(e);
                            puppet.send(ack, e.endNode);
                        }
                    } else {
                        ack.hopto(e);
                         puppet.send(ack, e.endNode);
                     }
                }
            }
        }
        // This is reached only when no outgoing edge matched a tuple. The same drop chance then
        // applies before a random edge is chosen.
        if (stillNotSent) {
            if (puppet instanceof TLCNSNode) {
                if (UniformDistribution.nextUniform(0, 1) <= TLCNSNode.killAckProba) { 
                    puppet.eatMessage(ack, BasicMessage.Status.TTL);
                } else {
                    Edge e=puppet.chooseRandom(null,puppet.getConnections());
                    ack.hopto(e);
                    puppet.send(ack, e.endNode);
                }
            } else {
          Edge e=puppet.chooseRandom(null,puppet.getConnections());
          ack.hopto(e);
          puppet.send(ack, e.endNode);
      }
        }
           }
}
