/*
 * Selects messages while SenderTimer.nb_message is at most 0.33 of nb_message_max, and the message
 * itself is ignored.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class BeforeMidSimulationSelector implements Selector {

	@Override
	public boolean activate(BasicMessage m) {
		// The bound is inclusive: a max of 300 gives a cutoff of 99.0, so 99 is still true.
		if(projects.common.timers.SenderTimer.nb_message <= 0.33*projects.common.timers.SenderTimer.nb_message_max) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void init() {
		
	}
	
}
