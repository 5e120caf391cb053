/*
 * Selects messages that are instances of a given Message class, subclasses included, checked per
 * call with Class.isInstance.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

import sinalgo.nodes.messages.Message;

public class TypeSelector implements Selector{
	
	Class<? extends Message> c;

	public TypeSelector(Class<? extends Message> c) {
		this.c = c;
	}

	@Override
	public boolean activate(BasicMessage m) {
		return c.isInstance(m);
	}

	@Override
	public void init() {
		
	}

}
