/*
 * Selects messages by the ID of their destination node, and a destID of -1 matches only a null
 * destination.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

public class DestinationSelector implements Selector {
	int destID;

	public DestinationSelector(int ID) {
		this.destID = ID;
	}
	
	@Override
	public boolean activate(BasicMessage m) {
		if(m.destination == null) {
			if(this.destID == -1) {
				return true;
			}
			return false;
		}
		// A destination equal to BasicNode.nobody never matches, even when its ID equals destID.
		if(m.destination.equals(BasicNode.nobody)) {
			return false;
		}

		if(m.destination.ID == this.destID) {
			return true;
		}
		return false;
	}

	@Override
	public void init() {
		
	}

}
