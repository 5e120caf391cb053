/*
 * Routes data messages to a neighbor chosen at random among those whose distance in the map equals
 * the node's minimum distance, spreading traffic over equally short routes. The minimum is filled
 * from the map on the first message, while it is still Integer.MAX_VALUE.
 */
package projects.GBR.behaviour;

import java.util.Map;
import java.util.Vector;

import projects.GBR.messages.GBRMessage;
import projects.GBR.nodes.nodeImplementations.GBRNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.runtime.Global;
import sinalgo.tools.statistics.UniformDistribution;

public class GBRLowerLevelProbaRouter implements Behaviour{
	
	GBRNode puppet;
	
	Map<BasicNode, Integer> map;
	
	@Override
	public void init(BasicNode puppet) {
		assert puppet instanceof GBRNode;
		this.puppet=(GBRNode) puppet;
		
	}
	
	
	
	public GBRLowerLevelProbaRouter(Map<BasicNode, Integer> distances) {
		this.map=distances;
	}



	@Override
	public void act(BasicMessage m) {
		Vector<BasicNode> vn=new Vector<BasicNode>();
		assert !(m instanceof GBRMessage);
		// Lazy initialization: the minimum is the smallest value held in the map.
		if(puppet.getMinDist()==Integer.MAX_VALUE){
			for(BasicNode n: map.keySet()){
				puppet.setMinDist(Math.min(map.get(n), puppet.getMinDist()));
			}
			assert puppet.getMinDist()!=Integer.MAX_VALUE: "GBR routes aren't initialized in node "+puppet.ID+" at time "+Global.currentTime;
		}
		
		//list lowest neighbors
		for(BasicNode n: map.keySet())
			if (map.get(n)==puppet.getMinDist()){
				// Collects every tie so the choice below is spread over them.
				vn.add(n);
			}
		assert !vn.isEmpty();
		
		//Choose a random lowest neighbor
		int r=(int) UniformDistribution.nextUniform(0, vn.size());
		// The uniform draw is truncated to an int index; e.g. with 3 tied neighbors, a draw of 2.7
		// selects the third.
		m.hopto(puppet, vn.get(r));
		puppet.send(m, vn.get(r));
			
		
	}

}
