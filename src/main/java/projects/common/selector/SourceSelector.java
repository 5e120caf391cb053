/*
 * Selects messages sent by the node with the given ID, and a message with a null sender is always
 * selected.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

public class SourceSelector implements Selector {
	int sourceID;

	public SourceSelector(int ID) {
		this.sourceID = ID;
	}
	
	@Override
	public boolean activate(BasicMessage m) {
		if((m.sender!=null) && (m.sender.ID!=this.sourceID)) {
			return false;
		}

		return true;
		
	}

	@Override
	public void init() {
		
	}

}
