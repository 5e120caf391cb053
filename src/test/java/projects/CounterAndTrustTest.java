/*
 * Runs each counter- and trust-based routing project as a separate batch simulation and checks the
 * message outcomes in its report. A "d":1 message line counts as delivered and a "d":0 line as
 * intercepted, and node lines are counted by their "t" type. Most runs go through run, which
 * generates one defaultProject sink ahead of the routing nodes.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** CASTOR, CNBackward, TLCN, TLM and SIGF. */
public class CounterAndTrustTest {

	/**
	 * Prepends "-gen 1 defaultProject:SinkNode", so the sink is generated first and gets ID 1,
	 * below every routing node.
	 */
	private static Simulation run(String project, String... nodes) throws Exception {
		return Simulation.reportWithSink(project, "defaultProject:SinkNode", nodes);
	}

	@Test
	public void castorDeliversEveryMessageAndAcksIt() throws Exception {
		// CASTOR needs its own acking sink, so this run calls reportWithSink directly instead of
		// run.
		Simulation s = Simulation.reportWithSink("CASTOR", "CASTOR:CastorAckingSinkNode", "-gen", "35", "CASTOR:CastorNode");
		// 100 is the message count that every test here expects when Messages/Number is not
		// overwritten.
		assertEquals(100, s.outcomes("basic", 1));
		assertTrue(s.outcomes("ack", 1) > 0);
		// acks that come back first raise an edge's reputation above the threshold
		assertTrue(s.out.contains(" unicasts to "));
	}

	@Test
	public void backwardCountersDeliverEveryMessage() throws Exception {
		assertEquals(100, run("CNBackward", "-gen", "35", "CNBackward:CNBackwardNode").outcomes("basic", 1));
	}

	@Test
	public void tabuListCountersDeliverEveryMessageWithEachListType() throws Exception {
		// Each tl/type value gets a run of its own, and the type is the assertion message, so a
		// failure names it.
		for (String type : new String[] { "list", "fifolist", "randlist", "perfect" }) {
			Simulation s = run("TLCN", "-gen", "35", "TLCN:TLCNNode", "-overwrite", "tl/type=" + type);
			assertEquals(100, s.outcomes("basic", 1), type);
		}
	}

	@Test
	public void tabuListCountersRunWithAnLRUListTooSmallForAnEntry() throws Exception {
		// The list type with tl/size=10 must still end normally and deliver all 100 messages.
		Simulation s = run("TLCN", "-gen", "35", "TLCN:TLCNNode", "-overwrite", "tl/type=list", "tl/size=10");
		assertEquals(100, s.outcomes("basic", 1));
	}

	@Test
	public void unknownTabuListTypeStopsTheRun() throws Exception {
		// Built with the constructor rather than report, because report asserts exit code 0 and
		// this run must fail; no -rounds is given, so only the error can end it.
		Simulation s = new Simulation("-project", "TLCN", "-batch", "-gen", "1", "defaultProject:SinkNode",
				"-gen", "35", "TLCN:TLCNNode", "-overwrite", "tl/type=nonsense");
		assertEquals(1, s.exitCode);
		assertTrue(s.err.contains("TL params mis-initialized"), s.err);
	}

	@Test
	public void tabuListInTheMessageDeliversEveryMessage() throws Exception {
		assertEquals(100, run("TLM", "-gen", "35", "TLM:TLMNode").outcomes("basic", 1));
	}

	@Test
	public void trustBasedForwardingDeliversEveryMessage() throws Exception {
		assertEquals(100, run("SIGF", "-gen", "35", "SIGF:SIGFNode").outcomes("basic", 1));
	}

	@Test
	public void trustBasedForwardingUnderBlackholes() throws Exception {
		// Uses 30 forwarding nodes and 5 blackholes; at least one message must be intercepted.
		assertTrue(run("SIGF", "-gen", "30", "SIGF:SIGFNode", "-gen", "5", "SIGF:SIGFBHNode").outcomes("basic", 0) > 0);
	}

	@Test
	public void trustBasedForwardingUnderSmartBlackholes() throws Exception {
		Simulation s = run("SIGF", "-gen", "30", "SIGF:SIGFNode", "-gen", "5", "SIGF:SIGFSmartBHNode");
		assertTrue(s.outcomes("basic", 0) > 0);
		// Every node generated as SIGFSmartBHNode reports the type "blackhole-smart".
		assertEquals(5, s.nodes("blackhole-smart"));
	}

	@Test
	public void wormholeRelaysWithAFanfareBeforeTurningBlackhole() throws Exception {
		// Both runs use the same node counts and 1000 messages and differ only in the class of the
		// five attackers.
		Simulation wh = run("SIGF", "-gen", "30", "SIGF:SIGFNode", "-gen", "5", "SIGF:SIGFWHNode", "-overwrite", "Messages/Number=1000");
		Simulation bh = run("SIGF", "-gen", "30", "SIGF:SIGFNode", "-gen", "5", "SIGF:SIGFBHNode", "-overwrite", "Messages/Number=1000");
		assertTrue(wh.outcomes("basic", 0) > 0);
		// Only requires the intercepted counts to differ, not which one is larger.
		assertNotEquals(bh.outcomes("basic", 0), wh.outcomes("basic", 0));
	}
}
