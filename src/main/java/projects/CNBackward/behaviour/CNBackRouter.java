/*
 * Router for tabu nodes that lowers the counter of the link a message arrived on, then forwards
 * the message on the edge chosen by the node's select.
 */
package projects.CNBackward.behaviour;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;

import sinalgo.nodes.edges.Edge;

public class CNBackRouter implements Behaviour{

	BasicTabuNode puppet;

	@Override
	public void init(BasicNode n) {
		if(n instanceof BasicTabuNode){
			puppet=(BasicTabuNode)n;
		}else{
			throw new RuntimeException("CNBackRouter needs a BasicTabuNode");
		}
	}

	@Override
	public void act(BasicMessage m) {
		// On recule, donc calculer "ro" pour la destination avant relai
		for(Edge e: puppet.getConnections()){
			// Initialises missing counters first so the lookup below never returns null.
			if(puppet.counters.get(e)==null){
				puppet.initCheck(e);
			}
			if( e.endNode.equals(m.lastNode)){
				// Maps c to c/(c+1): for example 1 becomes 0.5 and 0.5 becomes 1/3.
				puppet.counters.put(e, 1/(1+1/puppet.counters.get(e)));
			}
		}

		// hopto records the hop before the message is sent.
		Edge next= puppet.select(m);
		m.hopto(next);
		puppet.send(m, next.endNode);
	}

}
