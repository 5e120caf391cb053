/*
 * Sender timer whose generated messages are counted in nb_message and built as FBRMessages from
 * the sender to the given node, stamped with the current time, a fresh ID and the sender's
 * distance to the sink.
 */
package projects.FBR.timers;

import projects.FBR.messages.FBRMessage;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.timers.SenderTimer;
import projects.common.utils.Tools;

import sinalgo.runtime.Global;

public class FBRSenderTimer extends SenderTimer {

	public FBRSenderTimer(BasicNode sender_) {
		super(sender_);
	}

	@Override
	protected BasicMessage genMessage(BasicNode to) {
		nb_message++;
		return new FBRMessage(sender, sender, 0,
				Global.currentTime, Tools.generateID(),
				to,sender.getPosition().distanceTo(BasicNode.sinkPos)  
				,sender,-1);
	}

}
