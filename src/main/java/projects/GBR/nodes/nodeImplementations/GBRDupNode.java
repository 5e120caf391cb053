/*
 * Node that keeps the GBR control-message builder but routes every other message with the
 * duplicating two-level probabilistic router. It replaces the routing chain that GBRNode.init has
 * just built and reuses that distance map. The router receives min_dist as an int at init time, so
 * a later setMinDist does not reach it.
 */
package projects.GBR.nodes.nodeImplementations;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import projects.GBR.behaviour.GBRBuilder;
import projects.GBR.behaviour.GBRTwoLevelProbaDupRouter;
import projects.GBR.messages.GBRMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.Behaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.TypeSelector;

public class GBRDupNode extends GBRNode {
	/**
	 * Static, so one map serves every node: for each message id, the number of copies still
	 * outstanding.
	 */
	public static Map<Integer, Integer> count = new TreeMap<Integer, Integer>();
	/**
	 * Static set of message ids whose final copy has already been logged.
	 */
	public static Set<Integer> sreceived = new TreeSet<Integer>();
	public Set<Integer> received = new TreeSet<Integer>();

	@Override
	public void init() {
		super.init();
		if(bUseTwoLevels)  {
			Behaviour b = new GBRTwoLevelProbaDupRouter(distanceMap, min_dist, pSameLevel);
			rb = new RoutingBehaviour(this)
					.add(new TypeSelector(GBRMessage.class), new GBRBuilder(distanceMap))
					.add(new AlwaysSelector(), b);
		} else {
			// Only two-level mode is supported; with bUseTwoLevels false, init of this class and
			// its subclasses fails.
			throw new RuntimeException("Not implemented yet");
		}
	}


}
