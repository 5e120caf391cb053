/*
 * Inverts the wrapped selector's decision, and init is forwarded to it.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class NotSelector implements Selector {
	Selector A;

	public NotSelector(Selector A) {
		this.A = A;
	}

	public boolean activate(BasicMessage m) {
		// The wrapped selector is still evaluated, so any state it keeps updates on every call.
		return !this.A.activate(m);
	}
	
	@Override
	public void init() {
		this.A.init();
		
	}

	
}
