/*
 * Forwards a message to a neighbour chosen at random from the node's connections.
 */
package projects.common.behaviours;

import java.util.Collection;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;

public class RWRouter implements Behaviour {

	BasicNode puppet;
	
	@Override
	public void init(BasicNode n) {
		puppet = n;
	}

	@Override
	public void act(BasicMessage m) {
		
        Collection<Edge> ce = puppet.getConnections();
        
        // The no-backtrack check runs only when the message has a previous node and the global
        // flag is set.
        if(m.lastNode!=null && BasicNode.noBacktrack) {
            BasicNode.noBacktrackCheck(ce, m.lastNode);
        }
        
        Edge next = puppet.chooseRandomFromCollection(ce);
        // Records the hop on the message before it is sent.
        m.hopto(next);
        puppet.send(m, puppet.chooseRandomFromCollection(ce).endNode);

	}

}
