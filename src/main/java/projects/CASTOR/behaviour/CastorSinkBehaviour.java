package projects.CASTOR.behaviour;

import java.util.Set;
import java.util.TreeSet;

import projects.CASTOR.messages.CastorAckMessage;
import projects.CASTOR.messages.CastorMessage;
import projects.CASTOR.nodes.nodeImplementations.CastorAckingSinkNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.runtime.Global;

public class CastorSinkBehaviour implements Behaviour {

	CastorAckingSinkNode puppet;
	public Set<Integer> received = new TreeSet<Integer>();
	@Override
	public void init(BasicNode puppet){
		assert puppet instanceof CastorAckingSinkNode: "Should only be used with CastorNodes";
		this.puppet = (CastorAckingSinkNode) puppet;
	}

	@Override
	public void act(BasicMessage m){
		assert m instanceof CastorMessage : "Should only receive castormessages";
		int identifierAck;
		// Every copy of one message shares a single ack id. Only repeated acks raise that id's
		// duplicata count, which must already exist.
		if(CastorAckMessage.idToAckMap.containsKey(m.idMessage)){
			//this m has already been Acknowledged, we reuse its ack identifier.
			identifierAck = CastorAckMessage.idToAckMap.get(m.idMessage);
			//And increment the duplicata count of the ack.
			BasicMessage.duplicatas.put(identifierAck, BasicMessage.duplicatas.get(identifierAck)+1);
		}else {
			//we have not received this message, we create identifier for ack
			identifierAck = Tools.generateID();
			//We prepare the Ack for this message.
			CastorAckMessage.idToAckMap.put(m.idMessage, identifierAck);
		}		
		//Ack it now!
		puppet.send(new CastorAckMessage((CastorMessage) m, puppet, Global.currentTime, identifierAck), m.lastNode);
		// Only the first copy of an id counts as delivered; later copies are eaten as TTL.
		if(received.contains(m.idMessage)){//duplicate
			puppet.eatMessage(m, BasicMessage.Status.TTL);	
		}else{//first copy
			puppet.eatMessage(m, BasicMessage.Status.OK);
			received.add(m.idMessage);
		}
	}

}
