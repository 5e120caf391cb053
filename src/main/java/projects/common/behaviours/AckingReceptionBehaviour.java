package projects.common.behaviours;

import projects.TLCNS.messages.AckMessage;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.runtime.Global;

public class AckingReceptionBehaviour implements Behaviour {

	BasicNode puppet;
	
	@Override
	public void init(BasicNode n) {
		puppet = n;
	}

	@Override
	public void act(BasicMessage m) {
		// The message is consumed first, then acknowledged.
		puppet.eatMessage(m, BasicMessage.Status.OK);
		//we create an acknowledge message
		AckMessage ack = new AckMessage(puppet,puppet,1,Global.currentTime,Tools.generateID(),m.sender,m.idMessage);
		//we send this message back to the node the original message came from
		puppet.send(ack, m.lastNode);
	}

}
