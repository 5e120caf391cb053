/*
 * Selects a message when either wrapped selector selects it, and init forwards to A, then B.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class OrSelector implements Selector {
	Selector A;
	Selector B;

	public OrSelector(Selector A, Selector B) {
		this.A = A;
		this.B = B;
	}

	public boolean activate(BasicMessage m) {
		// Short-circuit: B is skipped when A is true, so a stateful B sees fewer messages.
		if(this.A.activate(m) || this.B.activate(m)) {
			return true;
		} 
		return false;
		
	}
	
	@Override
	public void init() {
		this.A.init();
		this.B.init();
		
	}
}
