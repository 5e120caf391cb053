/*
 * Sender timer whose messages are TLM messages, so each one it sends carries a tabu list.
 */
package projects.TLM.timers;

import projects.TLM.messages.TLMMessage;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.timers.SenderTimer;
import projects.common.utils.Tools;

import sinalgo.runtime.Global;

public class TLMSenderTimer extends SenderTimer {

	public TLMSenderTimer(BasicNode r) {
		super(r);
	}


	@Override
	protected BasicMessage genMessage(BasicNode to) {
		// Counts each message made; the new message starts at the sender with zero hops, the
		// current time and a fresh id.
		nb_message++;
		return new TLMMessage(sender,sender,0,Global.currentTime,Tools.generateID(),to);
	}
}
