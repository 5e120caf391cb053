/*
 * Routes messages through a TTL check first and then through SIGFBehaviour aimed at CLOSER nodes.
 * broadcast is overridden so that each neighbour receives its own message object rather than a
 * shared one.
 */
package projects.SIGF.nodes.nodeImplementations;

import java.util.Iterator;

import projects.SIGF.behaviour.SIGFBehaviour;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.TTLedBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.TTLSelector;

import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Message;

public class SIGFNode extends BasicNode {

    public enum RouteTo { CONE60D, CLOSER, ALL }
    
    public SIGFNode() {
        super();
    }
    
    /**
     * Starts at Integer.MAX_VALUE, so any real distance compared against it is smaller.
     */
    Integer min_dist = Integer.MAX_VALUE;

    @Override
    public void broadcast(Message m) {
        // With n connections this makes n-1 clones; for example, 3 neighbours take 2 clones plus
        // the original. If there are no connections, nothing is sent.
        Iterator <Edge> it = getConnections().iterator();
        while (it.hasNext()) {
            Edge e = it.next();
            if (it.hasNext()) {
                Message clone = m.clone();
                send(clone,e.endNode);
            } else send(m, e.endNode); // the last neighbour gets the original, the others get clones
        }
    }

    @Override
    public void init() {
        super.init();
        // The TTL rule is added before the SIGF rule, so the TTL selector is checked ahead of the
        // catch-all.
        rb = new RoutingBehaviour(this)
               .add(new TTLSelector(), new TTLedBehaviour())
               .add(new AlwaysSelector(), new SIGFBehaviour(RouteTo.CLOSER));
    }
}
