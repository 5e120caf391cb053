/*
 * Routes ordinary data messages to the first neighbor in the distance map whose value equals the
 * node's minimum distance. On the first message, a minimum still at Integer.MAX_VALUE is filled in
 * from the smallest value in the map.
 */
package projects.GBR.behaviour;

import java.util.Map;

import projects.GBR.messages.GBRMessage;
import projects.GBR.nodes.nodeImplementations.GBRNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.runtime.Global;

public class GBRLowerLevelFirstRouter implements Behaviour{
	
	GBRNode puppet;
	
	Map<BasicNode, Integer> map;
	
	@Override
	public void init(BasicNode puppet) {
		assert puppet instanceof GBRNode;
		this.puppet=(GBRNode) puppet;
		
	}
	
	
	
	public GBRLowerLevelFirstRouter(Map<BasicNode, Integer> distances) {
		this.map=distances;
	}



	@Override
	public void act(BasicMessage m) {
		assert !(m instanceof GBRMessage);
		
		//If we're not initialized yet, it is the first packet in this node.
		if(puppet.getMinDist()==Integer.MAX_VALUE){
			// An empty map leaves the minimum at MAX_VALUE, which the assertion below reports.
			for(BasicNode n: map.keySet()){
				puppet.setMinDist(Math.min(map.get(n), puppet.getMinDist()));
			}
			assert puppet.getMinDist()!=Integer.MAX_VALUE: "GBR routes aren't initialized in node "+puppet.ID+" at time "+Global.currentTime;
		}
		
		//Choose lowest neighbor
		for(BasicNode n: map.keySet())
			if (map.get(n)==puppet.getMinDist()){
				// When several neighbors tie, the map's iteration order picks which one gets every
				// message.
				m.hopto(puppet, n);
				puppet.send(m, n);
				return;
			}
		
		//If not found, the control map is faulty
		assert false;
		
	}

}
