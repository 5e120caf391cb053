/*
 * Forwards each message along one edge chosen by the tabu node. Before choosing, it lowers the
 * counter of every edge whose tabu list already holds this message's ID. After choosing, it adds
 * the ID to the chosen edge's tabu list, so a message that comes back through this node penalises
 * that edge the next time.
 */
package projects.TLCN.behaviour;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;

import sinalgo.nodes.edges.Edge;

public class TLCNRouter implements Behaviour {
    BasicTabuNode puppet;

    @Override
    public void init(BasicNode n) {
        if (n instanceof BasicTabuNode) {
            puppet = (BasicTabuNode) n;
        } else {
            throw new RuntimeException("TLCNRouter needs a BasicTabuNode");
        }
    }

    @Override
    public void act(BasicMessage m) {
       
        // update counters
        for (Edge e : puppet.getConnections()) {
            
            // Creates the edge's tabu-list entry the first time it is needed, so that the get
            // calls below do not return null.
            if (puppet.tl.get(e)==null)puppet.initCheck(e);
            
            // The counter becomes c/(c+1). For example, 1 becomes 0.5, 3 becomes 0.75 and 0 stays
            // 0, so a repeated message shrinks the counter and the result stays below 1.
            if (puppet.tl.get(e).isin(m.idMessage)) {
                puppet.counters
                    .put(e, puppet.counters.get(e) / (puppet.counters.get(e) + 1));
            }
        }
        // select and send
        Edge e = puppet.select(m);
        // This entry is what the counter update above checks on a later pass of the same message.
        puppet.tl.get(e).add(m.idMessage);
        m.hopto(e);
        puppet.send(m, e.endNode);
    }
}
