/*
 * Selects messages whose hops field is exactly 2 and inspects nothing else.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class SecondHopSelector implements Selector {

	@Override
	public boolean activate(BasicMessage m) {
		if(m.hops == 2) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void init() {
		
	}

}
