/*
 * Selects messages only after the time given at construction, read against Sinalgo's
 * Global.currentTime on each call.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

import sinalgo.runtime.Global;

public class AfterTimeSelector implements Selector {
	double tbegin;
	public AfterTimeSelector(double time) {
		this.tbegin = time;
	}

	@Override
	public boolean activate(BasicMessage m) {
		// This is a strict comparison, so when currentTime equals tbegin it still returns false.
		if(tbegin < Global.currentTime) 
			return true;
		else
			return false;
	}

	@Override
	public void init() {
		
	}

}
