/*
 * Selects messages whose hops count has reached or passed BasicNode.Ttl.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

public class TTLSelector implements Selector {

	@Override
	public boolean activate(BasicMessage m) {
		// The bound is inclusive, so with a Ttl of 5, hops 5 already selects.
		if(m.hops >= BasicNode.Ttl)
			return true;
		else 
			return false;
		
	}

	@Override
	public void init() {
		
	}

}
