/*
 * Selects any message once SenderTimer.nb_message passes 0.33 of nb_message_max; the message
 * itself is ignored.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class AfterMidSimulationSelector implements Selector{

	@Override
	public boolean activate(BasicMessage m) {
		// Example: a max of 300 gives a cutoff of 99.0, so 99 is false and 100 is true.
		if(projects.common.timers.SenderTimer.nb_message > 0.33*projects.common.timers.SenderTimer.nb_message_max) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void init() {
		
	}
	
}
