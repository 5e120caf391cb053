/*
 * Flags repeats: the first activate call for a message records it and returns false, and later
 * matching calls return true.
 */
package projects.common.selector;

import java.util.TreeSet;

import projects.common.messages.BasicMessage;

public class AlreadySeenSelector implements Selector {
	/**
	 * A TreeSet without a comparator matches by compareTo, not equals, and init leaves it
	 * unchanged.
	 */
	private TreeSet<BasicMessage> ts;
	
	public AlreadySeenSelector() {
		ts = new TreeSet<BasicMessage>();
	}
	
	@Override
	public boolean activate(BasicMessage m) {
		if(ts.contains(m))
			return true;
		ts.add(m);
		return false;
	}

	@Override
	public void init() {
		
	}

}
