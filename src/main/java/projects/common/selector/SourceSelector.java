package projects.common.selector;

import projects.common.messages.BasicMessage;

public class SourceSelector implements Selector {
	int destID;

	public SourceSelector(int ID) {
		this.destID = ID;
	}
	
	@Override
	public boolean activate(BasicMessage m) {
		// A message with a null sender matches any ID.
		if((m.sender!=null) && (m.sender.ID!=this.destID)) {
			return false;
		}

		return true;
		
	}

	@Override
	public void init() {
		
	}

}
