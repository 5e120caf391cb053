package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class RWTest {

	@Test
	public void randomWalkDeliversEveryMessage() throws Exception {
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "35", "RW:RWNode");
		assertEquals(101, s.messages("basic").size());
		assertEquals(101, s.outcomes("basic", 1));
		assertEquals(36, s.nodes("basic") + s.nodes("sink"));
		assertTrue(s.out.contains("\"project\":\"RW\"") && s.out.contains("\"seed\":\"1\""));
	}

	@Test
	public void selectiveForwardersSwallowEveryMessageTheyGet() throws Exception {
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "30", "RW:RWNode", "-gen", "5", "RW:SFThenRWNode",
				"-overwrite", "selectiveforwarding/probability=1");
		assertEquals(5, s.nodes("blackhole"));
		assertTrue(s.outcomes("basic", 0) > 0);
		assertEquals(101, s.outcomes("basic", 0) + s.outcomes("basic", 1));
	}

	@Test
	public void corruptSettingFallsBackToDefault() throws Exception {
		Simulation s = Simulation.report("RW", "-gen", "1", "defaultProject:SinkNode", "-gen", "35", "RW:RWNode", "-overwrite", "ttl=abc");
		assertTrue(s.err.contains("config.xml corrupted, reverting to default params"));
		assertEquals(101, s.outcomes("basic", 1));
	}
}
