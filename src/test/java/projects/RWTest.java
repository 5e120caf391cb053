/*
 * Runs the random-walk project for delivery, selective forwarding, a corrupt setting and two walk
 * options. It also tests noBacktrackCheck directly on hand-built edges.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import projects.common.nodes.BasicNode;
import sinalgo.nodes.edges.Edge;

public class RWTest {

	@Test
	public void randomWalkDeliversEveryMessage() throws Exception {
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "35", "RW:RWNode");
		assertEquals(100, s.messages("basic").size());
		assertEquals(100, s.outcomes("basic", 1));
		// 36 is the one sink plus the 35 walkers, counted by their node types "basic" and "sink".
		assertEquals(36, s.nodes("basic") + s.nodes("sink"));
		// The report must echo the project name and the seed "1".
		assertTrue(s.out.contains("\"project\":\"RW\"") && s.out.contains("\"seed\":\"1\""));
	}

	@Test
	public void selectiveForwardersSwallowEveryMessageTheyGet() throws Exception {
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "30", "RW:RWNode", "-gen", "5", "RW:SFThenRWNode",
				"-overwrite", "selectiveforwarding/probability=1");
		// Nodes generated as SFThenRWNode report the type "blackhole".
		assertEquals(5, s.nodes("blackhole"));
		assertTrue(s.outcomes("basic", 0) > 0);
		// Every message must end either intercepted or delivered.
		assertEquals(100, s.outcomes("basic", 0) + s.outcomes("basic", 1));
	}

	@Test
	public void corruptSettingFallsBackToDefault() throws Exception {
		// "abc" is not an integer, so reading ttl fails; the run must print the fallback message
		// on stderr and still deliver all 100.
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "35", "RW:RWNode", "-overwrite", "ttl=abc");
		assertTrue(s.err.contains("config.xml corrupted, reverting to default params"));
		assertEquals(100, s.outcomes("basic", 1));
	}

	@Test
	public void noBacktrackAndDegreeWeightedWalk() throws Exception {
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "35", "RW:RWNode",
				"-overwrite", "rw/nobacktrack=true", "rw/useld=true");
		assertEquals(100, s.outcomes("basic", 1));
	}

	@Test
	public void noBacktrackKeepsTheLastEdgeEvenIfItLeadsBack() {
		BasicNode here = new BasicNode() {}, back = new BasicNode() {}, other = new BasicNode() {};
		List<Edge> edges = new ArrayList<Edge>(List.of(new Edge(here, back), new Edge(here, other)));
		// Of the edges to back and other, only the one whose end is not the previous hop remains.
		assertEquals(List.of(other), BasicNode.noBacktrackCheck(edges, back).stream().map(e -> e.endNode).toList());
		List<Edge> onlyBack = new ArrayList<Edge>(List.of(new Edge(here, back)));
		// When the only edge leads back it is kept, so a walker at a dead end can still move.
		assertEquals(1, BasicNode.noBacktrackCheck(onlyBack, back).size());
	}
}
