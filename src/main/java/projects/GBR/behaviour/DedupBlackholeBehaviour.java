package projects.GBR.behaviour;

import projects.GBR.nodes.nodeImplementations.GBRDupNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

/**
 * Copies of a message reaching this node are discarded while others remain in the network; only
 * the last remaining copy is intercepted.
 */
public class DedupBlackholeBehaviour implements Behaviour{

	GBRDupNode puppet;
	
	@Override
	public void init(BasicNode puppet) {
		this.puppet=(GBRDupNode) puppet;

	}

	@Override
	public void act(BasicMessage m) {
		//This message has already been routed, we discard it
		if(GBRDupNode.sreceived.contains(m.idMessage)){
			puppet.eatMessage(m,BasicMessage.Status.DONOTLOG);
		}
		else{
			
			 // Every message reaching here must already have an entry in count.
			 int c=GBRDupNode.count.get(m.idMessage);
			 
			 //We have only a single copy in the network. Intercept it
			 if(c==1){
				 GBRDupNode.count.put(m.idMessage,0);
				 // Marking it received makes later copies here, and at the sink, be dropped as
				 // DONOTLOG.
				 GBRDupNode.sreceived.add(m.idMessage);
				 puppet.eatMessage(m,BasicMessage.Status.INTERCEPTED);
			 }
			 else if(c<1) throw new RuntimeException("Message wasn't in counter : the count is off");
			 else{
				 //There are several copies in the network, we discard the message
				 GBRDupNode.count.put(m.idMessage, c-1);
				 puppet.eatMessage(m,BasicMessage.Status.DONOTLOG);
			 }
			
		}
		
	}

}
