/*
 * Selects every message unconditionally, and init does nothing.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class AlwaysSelector implements Selector {

	@Override
	public boolean activate(BasicMessage m) {
		return true;
	}

	@Override
	public void init() {
	}

}
