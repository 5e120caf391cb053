/*
 * Forwards a message along the edge chosen by the tabu node, creating tabu-list entries for all
 * connections first. Tabu lists are updated only for messages that this node sent itself. Their ID
 * is removed from every edge's list and then stored on the chosen edge alone. This way, the ack
 * reception behaviours, which look up the acked ID in these lists, find it on that one edge.
 */
package projects.TLCNS.behaviour.perNeighborTL;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;

import sinalgo.nodes.edges.Edge;

public class TLCNSRouter implements Behaviour {
    BasicTabuNode puppet;

    @Override
    public void init(BasicNode n) {
        if (n instanceof BasicTabuNode) {
            puppet = (BasicTabuNode) n;
        } else {
            throw new RuntimeException("TLCNSRouter needs a BasicTabuNode");
        }
    }

    @Override
    public void act(BasicMessage m) {
       
        // init if needed 
        for (Edge e : puppet.getConnections()) {
            // select and the tabu-list reads below may then rely on every connection having an
            // entry.
            puppet.initCheck(e);
        }
        // select
        Edge e = puppet.select(m);

        // tabulation of own messages    
        if (m.sender.equals(puppet)) {
            for (Edge e2 : puppet.getConnections()) {
                puppet.tl.get(e2).remove(m.idMessage);
            }
            puppet.tl.get(e).add(m.idMessage);
        }
        
        // Send
        m.hopto(e);
        puppet.send(m, e.endNode);
    }
}
