package projects.CASTOR.behaviour;

import projects.CASTOR.messages.CastorMessage;
import projects.CASTOR.nodes.nodeImplementations.CastorNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.edges.Edge;
import sinalgo.tools.statistics.UniformDistribution;

public class CastorMessageBehaviour implements Behaviour {
	CastorNode puppet;
	
	@Override
	public void init(BasicNode puppet) {
		assert puppet instanceof CastorNode:"Should only be used with CastorNodes";
		this.puppet = (CastorNode) puppet;
	}
	
	/**
	 * Broadcast with probability exp(-myBroadcastModifier*pmax), and always when pmax is below the
	 * threshold. With modifier 2 and pmax 0.5 the random branch fires about 37% of the time.
	 */
	public boolean shouldIBroadcast(int flowID){
		double pmax = puppet.getMaxReputation(flowID);
		if(UniformDistribution.nextUniform(0.0, 1.0) < Math.exp(-puppet.myBroadcastModifier*pmax)){
			return true;//random broadcast, more likely with a low reputation
		}
		//reputation below the threshold
		if(pmax < puppet.myReputationThreshold){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void act(BasicMessage m) {
		assert m instanceof CastorMessage : "Bad message type";
		CastorMessage cm = (CastorMessage) m;
		//we add the lastNode on the map so we can remember where to send the Ack for this message
		puppet.ackRoutingMap.put(cm.idMessage, cm.lastNode);
		puppet.addTimer(cm);//Timer on how long we remember the mapping.
		if(shouldIBroadcast(cm.flowID)){//Choice of broadcast is here!
			/*
			 * Duplicatas are computed here because we will eat other version of this guy!
			 */
			BasicMessage.duplicatas.put(cm.idMessage, BasicMessage.duplicatas.get(cm.idMessage)+puppet.getConnections().size()-1);
			for(Edge e : puppet.getConnections()){
				// Each edge gets its own clone, because hopto changes the message for that hop.
				CastorMessage cloneCM = (CastorMessage) cm.clone();
				cloneCM.hopto(e);
				puppet.send(cloneCM, e.endNode);
				puppet.ackReputationMap.get(e).add(cm.idMessage);//Expect an Ack from this edge.
			}
		}else{//unicast choice
			Edge e = puppet.getBestNode(cm.flowID);
			System.out.println("Castor node "+puppet.ID+" unicasts to "+e.endNode.ID+" for m "+cm.idMessage);
			puppet.ackReputationMap.get(e).add(cm.idMessage);
			cm.hopto(e);
			puppet.send(cm, e.endNode);
		}	
	}
}
