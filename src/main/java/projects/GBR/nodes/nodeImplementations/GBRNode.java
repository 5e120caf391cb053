/*
 * Gradient routing node. init creates a fresh distance map and hands the same instance to a
 * GBRBuilder, which handles GBR control messages, and to a router, which handles every other
 * message. The static flags pick the router: bUseTwoLevels selects the two-level probabilistic
 * router; otherwise bRandomize picks probabilistic or lower-level-first routing. Subclasses call
 * this init and then rebuild the chain around the same map.
 */
package projects.GBR.nodes.nodeImplementations;

import java.util.HashMap;
import java.util.Map;

import projects.GBR.behaviour.GBRBuilder;
import projects.GBR.behaviour.GBRLowerLevelFirstRouter;
import projects.GBR.behaviour.GBRLowerLevelProbaRouter;
import projects.GBR.behaviour.GBRTwoLevelProbaRouter;
import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.TypeSelector;
import projects.common.timers.SenderTimer;

public class GBRNode extends BasicNode {

	/**
	 * Created anew on each init call; builder and router share this one instance.
	 */
	Map<BasicNode,Integer> distanceMap;

	/**
	 * Stays at Integer.MAX_VALUE until setMinDist is called.
	 */
	int min_dist = Integer.MAX_VALUE;

	public int getMinDist() {
		return min_dist;
	}

	public void setMinDist(int md) {
		min_dist = md;
	}



	public static boolean bRandomize = true;
	public static boolean bUseTwoLevels = true;
	/**
	 * These flags are static, so a change applies to every node initialised afterwards; pSameLevel
	 * goes only to the two-level routers.
	 */
	public static double pSameLevel = 0.4;
	
	public void init() {
		super.init();
		distanceMap = new HashMap<BasicNode,Integer>();

		Behaviour b;

		if(bUseTwoLevels) {
			b = new GBRTwoLevelProbaRouter(distanceMap,pSameLevel);
		} else {

			if(bRandomize) {
				b = new GBRLowerLevelProbaRouter(distanceMap);
			} else {
				b = new GBRLowerLevelFirstRouter(distanceMap);
			}
		}

		rb = new RoutingBehaviour(this)
				.add(new TypeSelector(GBRMessage.class), new GBRBuilder(distanceMap))
				.add(new AlwaysSelector(), b);
	}

	@Override
	protected void startTimers() {
		// The sender timer fires 100 time units after start.
		new SenderTimer(this).startRelative(100, this);
	}


	@Override
	public String toString() {
		return super.toString()
				+ "\n mindist : "
				+ min_dist;
	}
}
