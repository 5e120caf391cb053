/*
 * Selects messages whose hops field is exactly 1, ignoring all other message fields.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class FirstHopSelector implements Selector {

	@Override
	public boolean activate(BasicMessage m) {
		if(m.hops == 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void init() {
		
	}

}
