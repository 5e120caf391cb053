/*
 * Sender timer whose generated messages are CASTOR messages from the owning node to the global
 * sink, each with a fresh ID and the sender's ID as its last argument.
 */
package projects.CASTOR.timers;

import projects.CASTOR.messages.CastorMessage;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.timers.SenderTimer;
import projects.common.utils.Tools;

import sinalgo.runtime.Global;

public class CastorSenderTimer extends SenderTimer {

	public CastorSenderTimer(BasicNode sender) {
		super(sender);
		
	}

	
	@Override
	protected BasicMessage genMessage(BasicNode to) {
		nb_message ++;
		return new CastorMessage(sender, sender, 0, Global.currentTime, Tools.generateID(), (BasicNode) BasicNode.sink,sender.ID);
	}
	

}
