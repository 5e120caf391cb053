/*
 * Message type that carries a tabu list next to the common message fields; a clone copies the
 * header fields and reuses the same list.
 */
package projects.TLM.messages;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.TabuList;

import sinalgo.nodes.messages.Message;

public class TLMMessage extends BasicMessage {

	public TabuList tl = TabuList.build();
	
    public TLMMessage(BasicNode s, BasicNode l, int h, double t, int id, BasicNode dest) {
        super(s,l,h,t,id, dest);
    }

    @Override
    public Message clone() {
    	TLMMessage tlm = new TLMMessage(sender, lastNode, hops, timeBegin, idMessage, null);
    	// This assigns the same list object, so the clone and the original share one tabu list.
    	tlm.tl = tl;
        return tlm;
    }
}
