/*
 * Message predicate: activate decides per message, and composites forward init to their operands.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public interface Selector {

	boolean activate(BasicMessage m);
	
	void init();
	
	
}
