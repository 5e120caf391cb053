/*
 * Router for tabu nodes whose init rejects any other node type with a RuntimeException; act throws
 * NotYetImplementedException for every message.
 */
package projects.CNForward.behaviour;

import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;

import sinalgo.nodes.NotYetImplementedException;

public class CNForwardRouter implements Behaviour{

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
		throw new NotYetImplementedException("Not yet");
		// On avance, calculer "ro" pour la destination apres relai
	}

}
