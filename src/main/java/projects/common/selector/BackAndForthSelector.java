/*
 * Alternates selection in runs of pswitch messages, driven by SenderTimer.nb_message and ignoring
 * the message.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class BackAndForthSelector implements Selector{

	int pswitch;
	
	public BackAndForthSelector(int packetAmount) {
		pswitch = packetAmount;
	}

	@Override
	public boolean activate(BasicMessage m) {
		// Example with pswitch 3: counts 0 to 2 give true, 3 to 5 false, and 6 to 8 true again.
		if(pswitch > projects.common.timers.SenderTimer.nb_message % (2*pswitch)) {
			return true;
		} else
			return false;
	}
	
	@Override
	public void init() {
		
	}
}
