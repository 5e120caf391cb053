/*
 * Hands each message to the first behaviour whose selector accepts it, trying pairs in the order
 * they were added. A message that no selector accepts goes to an error behaviour that throws. add
 * returns this so calls can be chained. init must run after every pair is added, so that each
 * selector and behaviour is set up with the node.
 */
package projects.common.RoutingBehaviours;

import java.util.LinkedList;

import projects.common.behaviours.Behaviour;
import projects.common.behaviours.ErrorBehaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.selector.Selector;

import sinalgo.tools.Tuple;

public class RoutingBehaviour {

	LinkedList<Tuple<Selector,Behaviour>> behaviours;
	BasicNode puppet;
	
	/**
	 * Fallback for unmatched messages; its act throws a RuntimeException.
	 */
	Behaviour lastcase = new ErrorBehaviour("Uncatched message");
	
	public RoutingBehaviour(BasicNode n) {
		puppet = n;
		behaviours = new LinkedList<Tuple<Selector,Behaviour>>();
	}

	public void init() {
		for(Tuple<Selector,Behaviour> b : behaviours) {
			b.first.init();
			b.second.init(puppet);
		}
		lastcase.init(puppet);
	}
	
	public RoutingBehaviour add(Selector ms, Behaviour rb) {
		behaviours.add(new Tuple<Selector,Behaviour>(ms,rb));
		return this;
	}
	
	public void act(BasicMessage m) {
		
		for(Tuple<Selector,Behaviour> t : behaviours) {
			// Returns on the first match, so later pairs never see that message.
			if(t.first.activate(m)) {t.second.act(m);return;}
		}
		lastcase.act(m);
	}

}
