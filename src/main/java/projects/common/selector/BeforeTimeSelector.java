/*
 * Selects messages only while Sinalgo's Global.currentTime is still below the time given at
 * construction.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

import sinalgo.runtime.Global;

public class BeforeTimeSelector implements Selector {
	double tbegin;
	public BeforeTimeSelector(double time) {
		this.tbegin = time;
	}

	@Override
	public boolean activate(BasicMessage m) {
		// This is a strict comparison, so at exactly tbegin both this and AfterTimeSelector return
		// false.
		if(tbegin > Global.currentTime) 
			return true;
		else
			return false;
	}

	@Override
	public void init() {
		
	}

}
