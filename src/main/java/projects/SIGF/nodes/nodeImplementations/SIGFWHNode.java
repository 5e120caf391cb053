/*
 * Handles messages addressed to this node in two ways, depending on the phase of the simulation.
 * Before mid-simulation, FanfareReceptionBehaviour re-broadcasts each such message to every
 * neighbour, strips its destination and records it as OK. After that point, the same messages fall
 * through to BlackholeBehaviour. Messages addressed to other nodes are always silently dropped.
 */
package projects.SIGF.nodes.nodeImplementations;

import java.util.Iterator;

import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.behaviours.SimpleReceptionBehaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeMidSimulationSelector;
import projects.common.selector.DestinationSelector;
import projects.defaultProject.nodes.nodeImplementations.BlackholeNode;

import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Message;

public class SIGFWHNode extends BlackholeNode {
    /**
     * Re-floods a received message from the hosting node to all of its neighbours instead of
     * keeping it.
     */
    public class FanfareReceptionBehaviour extends SimpleReceptionBehaviour {
        @Override
        public void act(BasicMessage m) {
            // Setting the destination to nobody means the copies sent on are not addressed to any
            // particular node.
            m.destination = BasicNode.nobody;
            m.hopto(puppet, puppet);
            // Clones go to every neighbour except the last one, which receives m itself, the same
            // pattern SIGFNode.broadcast uses.
            Iterator <Edge> it = puppet.getConnections().iterator();
            while (it.hasNext()) {
                Edge e = it.next();
                if (it.hasNext()) {
                    Message clone = m.clone();
                    puppet.send(clone,e.endNode);
                } else {puppet.send(m, e.endNode);} 
            }
            // Records the message as delivered with OK status at this node after the copies have
            // been sent.
            puppet.eatMessage(m, BasicMessage.Status.OK);
        }
    }

    @Override
    public void init() {
        super.init();

        // The combined destination-and-before-mid rule comes first. Once
        // BeforeMidSimulationSelector stops matching, messages for this node reach only the plain
        // DestinationSelector rule.
        rb = new RoutingBehaviour(this)
                .add(new AndSelector(new DestinationSelector(ID),new BeforeMidSimulationSelector()), new FanfareReceptionBehaviour())
                .add(new DestinationSelector(ID), new BlackholeBehaviour())
                .add(new AlwaysSelector(), new SilentDropBehaviour());
    }
}
