/*
 * Runs greedy, face and greedy-face-greedy geographic routing, each with one default sink, and
 * checks that every message ends delivered or intercepted. It also tests the segment crossing
 * check on hand-placed points.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import projects.common.utils.Tools;
import sinalgo.nodes.Position;

public class GeographicTest {

	private static Simulation run(String project, String... nodes) throws Exception {
		return Simulation.reportWithSink(project, "defaultProject:SinkNode", nodes);
	}

	@Test
	public void greedyDeliversEveryMessage() throws Exception {
		assertEquals(100, run("Greedy", "-gen", "35", "Greedy:GreedyNode").outcomes("basic", 1));
	}

	@Test
	public void faceRoutingDeliversEveryMessage() throws Exception {
		assertEquals(100, run("FBR", "-gen", "35", "FBR:FBRNode").outcomes("basic", 1));
	}

	@Test
	public void faceRoutingDoesNotCircleAFace() throws Exception {
		// on this seed a message used to turn round at its sender and circle one face for ever
		assertEquals(100, run("FBR", "-gen", "35", "FBR:FBRNode", "-overwrite", "fixedSeed=17").outcomes("basic", 1));
	}

	@Test
	public void greedyFaceGreedyDeliversEveryMessage() throws Exception {
		// GFGNode belongs to the FBR project, so this run loads FBR's configuration.
		assertEquals(100, run("FBR", "-gen", "35", "FBR:GFGNode").outcomes("basic", 1));
	}

	@Test
	public void selectiveForwardersInterceptGreedyFaceGreedy() throws Exception {
		Simulation s = run("FBR", "-gen", "30", "FBR:GFGNode", "-gen", "5", "FBR:SFThenGFGNode");
		assertTrue(s.outcomes("basic", 0) > 0);
		// The two outcomes must add up to 100, so no message ends with any other d value.
		assertEquals(100, s.outcomes("basic", 0) + s.outcomes("basic", 1));
	}

	@Test
	public void segmentsThatOnlyTouchDoNotCross() {
		Position a = new Position(0, 0, 0), b = new Position(10, 0, 0);
		// These segments cross at (5,0), inside both, which counts as intersecting.
		assertTrue(Tools.isIntersecting(a, b, new Position(5, -5, 0), new Position(5, 5, 0)));
		assertFalse(Tools.isIntersecting(a, b, a, new Position(5, 5, 0)), "shared end point");
		// (5,0) lies on a-b but is an end of the other segment, so touching is not crossing.
		assertFalse(Tools.isIntersecting(a, b, new Position(5, 0, 0), new Position(5, 5, 0)), "end on the other segment");
		assertFalse(Tools.isIntersecting(a, b, new Position(5, 1, 0), new Position(5, 5, 0)), "apart");
	}
}
