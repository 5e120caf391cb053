/*
 * Acts as a black hole built on SIGF routing. Because reputation is always 1, the next hop is
 * drawn uniformly from the route candidates. Messages that are neither new nor addressed to this
 * node are eaten. Otherwise it picks a next hop, copies the message to every other neighbour, and
 * eats it marked INTERCEPTED. init skips seeding the counters, since reputation and act here never
 * read them.
 */
package projects.SIGF.behaviour;

import java.util.Iterator;

import projects.SIGF.nodes.nodeImplementations.SIGFNode;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;

public class SIGFSmartBHBehaviour extends SIGFBehaviour {
    SIGFNode.RouteTo policy;

    public SIGFSmartBHBehaviour(SIGFNode.RouteTo who){
        super(who);
    }
    @Override
    public void init(BasicNode puppet) {
        this.puppet = (SIGFNode) puppet;
    }

    @Override
    protected double reputation(Edge e) {
        // Every edge scores above 0.45, so no neighbour is ever ranked above another.
        return 1;
    }

    @Override
    public void act(BasicMessage m) {

        if (m.hops !=0 && (m.destination == null || m.destination.ID != puppet.ID)) {
            puppet.eatMessage(m, BasicMessage.Status.DONOTLOG);
            return;
        }

        Edge next = route(m);
                /*
                   We magically know which neighbor to contact and go on
                 */
        m.hopto(next);
        m.destination = (BasicNode)next.endNode;
        for(Iterator<Edge> it = puppet.getConnections().iterator(); it.hasNext(); ) {
            Edge candidate = it.next();

            // The chosen next hop is left out, so the neighbour named as destination receives no
            // copy.
            if(!m.destination.equals( candidate.endNode))
                puppet.send(m,candidate.endNode);

        }

        puppet.eatMessage(m, BasicMessage.Status.INTERCEPTED);

    }


}
