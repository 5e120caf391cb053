/*
 * Checks one Game of Life round in an in-JVM run of 60 nodes against each node's neighbour states
 * captured before that round.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import projects.Life.nodes.nodeImplementations.LifeNode;
import sinalgo.Run;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;

/** Runs the simulator in this JVM; surefire gives each test class a JVM of its own. */
public class LifeTest {

	@Test
	public void eachNodeFollowsTheRuleFromItsNeighboursStatesBeforeTheRound() {
		Map<Node, Boolean> before = new HashMap<Node, Boolean>();
		// The timer fires in round 3 before nodes handle messages, so the map holds the states
		// that round starts from.
		Simulation.atRound(3, () -> Run.nodes.forEach(n -> before.put(n, ((LifeNode) n).alive_before)));
		Run.main(new String[] { "-project", "Life", "-batch", "-gen", "60", "Life:LifeNode", "-rounds", "3" });

		int changed = 0;
		for (Node n : Run.nodes) {
			int count = 0;
			for (Edge e : n.outgoingConnections) {
				count += before.get(e.endNode) ? 1 : 0;
			}
			// Alive stays alive with 2 or 3 live neighbours, and dead becomes alive with exactly
			// 3; alive with 4 dies.
			boolean alive = before.get(n) ? count == 2 || count == 3 : count == 3;
			assertEquals(alive, n.getColor() == Color.RED, "node " + n.ID + " with " + count + " live neighbours");
			assertEquals(alive, ((LifeNode) n).alive_before);
			changed += alive != before.get(n) ? 1 : 0;
		}
		// At least one node must change, so a run where nothing changed cannot pass.
		assertTrue(changed > 0);
	}
}
