/*
 * Runs the gradient-based routing project with its own sinks and checks deliveries and
 * interceptions. For the duplicated gradient it also checks that each message is logged exactly
 * once.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

public class GBRTest {

	/**
	 * Adds no sink, unlike the other classes' helpers; each test names a GBR sink as its first
	 * -gen.
	 */
	private static Simulation run(String... args) throws Exception {
		return Simulation.report("GBR", args);
	}

	/** Every message id is logged exactly once, in id order. */
	private static void eachIdOnce(Simulation s, int messages) {
		List<String> lines = s.messages("basic");
		// The line count equals the number of messages, so a message logged twice or never fails
		// here.
		assertEquals(messages, lines.size());
		for (int i = 0; i < lines.size(); i++) {
			// The i-th line, counted from 0, must carry id i+1, so a repeated, missing or
			// reordered id fails.
			assertEquals(i + 1, Simulation.field(lines.get(i), "id"));
		}
	}

	@Test
	public void gradientDeliversEveryMessageWithEachRouter() throws Exception {
		// Each router setting gets one run, and the setting is the assertion message.
		for (String router : new String[] { "gbr/randomize=false", "gbr/randomize=true", "gbr/usetwolevels=true" }) {
			Simulation s = run("-gen", "1", "GBR:GBRSink", "-gen", "35", "GBR:GBRNode", "-overwrite", router);
			assertEquals(100, s.outcomes("basic", 1), router);
		}
	}

	@Test
	public void blackholesInterceptOnTheGradient() throws Exception {
		// The 10 attackers use defaultProject's BlackholeNode, whose node lines have the type
		// "blackhole".
		Simulation s = run("-gen", "1", "GBR:GBRSink", "-gen", "25", "GBR:GBRNode", "-gen", "10", "defaultProject:BlackholeNode");
		assertTrue(s.outcomes("basic", 0) > 0);
		assertEquals(10, s.nodes("blackhole"));
	}

	@Test
	public void selectiveForwardersIntercept() throws Exception {
		Simulation s = run("-gen", "1", "GBR:GBRSink", "-gen", "25", "GBR:GBRNode", "-gen", "10", "GBR:SFThenGBRNode");
		assertTrue(s.outcomes("basic", 0) > 0);
		// Selective forwarders let some messages through, so both outcomes must appear.
		assertTrue(s.outcomes("basic", 1) > 0);
	}

	@Test
	public void sinkTurnsBlackAfterAThirdOfTheMessages() throws Exception {
		Simulation s = run("-gen", "1", "GBR:GBRSinkToBlackNode", "-gen", "35", "GBR:GBRNode",
				"-overwrite", "Messages/Number=1000");
		s.assertSinkTurnedAfterAThird();
	}

	@Test
	public void duplicatedGradientLogsEachMessageOnce() throws Exception {
		Simulation s = run("-gen", "1", "GBR:GBRDupSink", "-gen", "35", "GBR:GBRDupNode", "-overwrite", "gbr/usetwolevels=true");
		eachIdOnce(s, 100);
		assertEquals(100, s.outcomes("basic", 1));
	}

	@Test
	public void duplicatedGradientUnderBlackholes() throws Exception {
		Simulation s = run("-gen", "1", "GBR:GBRDupSink", "-gen", "30", "GBR:GBRDupNode", "-gen", "5", "GBR:GBRDupBHNode",
				"-overwrite", "gbr/usetwolevels=true");
		// Even under attack, each of the 100 ids must be logged once, with at least one
		// intercepted.
		eachIdOnce(s, 100);
		assertTrue(s.outcomes("basic", 0) > 0);
	}

	@Test
	public void duplicatedGradientUnderSelectiveForwarders() throws Exception {
		Simulation s = run("-gen", "1", "GBR:GBRDupSink", "-gen", "30", "GBR:GBRDupNode", "-gen", "5", "GBR:SFThenGBRDupNode",
				"-overwrite", "gbr/usetwolevels=true", "selectiveforwarding/probability=1");
		eachIdOnce(s, 100);
		assertTrue(s.outcomes("basic", 0) > 0);
	}

	@Test
	public void duplicatedGradientSinkTurnsBlack() throws Exception {
		Simulation s = run("-gen", "1", "GBR:GBRDupSinkToBlackNode", "-gen", "35", "GBR:GBRDupNode",
				"-overwrite", "gbr/usetwolevels=true", "Messages/Number=1000");
		// The 1000 ids must each appear once, in order, before the turn is checked.
		eachIdOnce(s, 1000);
		s.assertSinkTurnedAfterAThird();
	}
}
