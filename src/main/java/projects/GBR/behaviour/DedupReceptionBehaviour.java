/*
 * Reception behaviour that logs each message ID only once, using the shared GBRDupNode.sreceived
 * set: the first arrival is eaten with status OK, and later copies are eaten silently.
 */
package projects.GBR.behaviour;

import projects.GBR.nodes.nodeImplementations.GBRDupNode;
import projects.common.behaviours.SimpleReceptionBehaviour;
import projects.common.messages.BasicMessage;

public class DedupReceptionBehaviour extends SimpleReceptionBehaviour{

	@Override
	public void act(BasicMessage m) {
		assert (m.destination==null && puppet.isSink())||m.destination.equals(puppet): "Message probably not intended for this node";
		// Set.add returns false when the ID is already present, which sends duplicates to the
		// DONOTLOG branch.
		if(GBRDupNode.sreceived.add(m.idMessage)){
			puppet.eatMessage(m,BasicMessage.Status.OK);
		}
		//we only count the message the first time it is received
		else{
			puppet.eatMessage(m,BasicMessage.Status.DONOTLOG);
		}
	}

	
}
