/*
 * Runs counter routing with tabu lists (TLCNS) behind acking sinks. It checks that data arrives
 * and acks come back under each list and ack setting, that attacking nodes and sinks that turn
 * intercept when expected, and that ArrayRandTabuList removes pairs by value.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import projects.common.utils.ArrayRandTabuList;
import projects.common.utils.TabuList;
import sinalgo.tools.Tuple;

public class TLCNSTest {

	/**
	 * The sink class is a parameter because some tests use sinks that later turn.
	 */
	private static Simulation run(String sink, String... nodes) throws Exception {
		return Simulation.reportWithSink("TLCNS", sink, nodes);
	}

	/**
	 * Most tests use defaultProject's AckingSinkNode as the sink.
	 */
	private static Simulation acking(String... args) throws Exception {
		return run("defaultProject:AckingSinkNode", args);
	}

	/** Every data message is delivered and acknowledged back to its sender. */
	private static void allDeliveredAndAcked(Simulation s) {
		assertEquals(100, s.outcomes("basic", 1));
		// All 100 acks must also end with "d":1, one for each delivered message.
		assertEquals(100, s.outcomes("ack", 1));
	}

	@Test
	public void acksOverASharedTabuList() throws Exception {
		Simulation s = acking("-gen", "35", "TLCNS:TLCNSNode");
		allDeliveredAndAcked(s);
		// a hop takes a round, so an ack that steps to a random neighbour still counts each hop
		for (String ack : s.messages("ack")) {
			// For example, an ack with tb=120 and te=127 must report h=7.
			assertEquals(Simulation.field(ack, "te") - Simulation.field(ack, "tb"), Simulation.field(ack, "h"), ack);
		}
	}

	@Test
	public void teleportedAcksEndTheRun() throws Exception {
		// With ack/enable=false and ack/teleport=true, the run must still finish its report with
		// all messages delivered and acked.
		allDeliveredAndAcked(acking("-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "ack/enable=false", "ack/teleport=true"));
	}

	@Test
	public void randomWalkAcksWithPerNeighbourTabuLists() throws Exception {
		// Acks walk back with ack/teleport=false, and tl/shared=false is overwritten.
		allDeliveredAndAcked(acking("-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "ack/enable=false", "ack/teleport=false",
				"tl/shared=false"));
	}

	@Test
	public void rollingCounters() throws Exception {
		// With counter/rolling=true every message must still be delivered and acked.
		allDeliveredAndAcked(acking("-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "counter/rolling=true"));
	}

	@Test
	public void randomReplacementTabuLists() throws Exception {
		allDeliveredAndAcked(acking("-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "tl/type=randlist", "ack/tl/type=randlist"));
	}

	@Test
	public void randomReplacementListRemovesEqualPairs() {
		TabuList tl = new ArrayRandTabuList(640);
		Tuple<Integer, Integer> kept = new Tuple<Integer, Integer>(4, 7);
		tl.add(new Tuple<Integer, Integer>(3, 7));
		tl.add(new Tuple<Integer, Integer>(3, 7));
		tl.add(kept);
		// The tuple passed is a new object, and both copies of (3,7) go, so removal matches by
		// equal values, not by identity.
		tl.remove(new Tuple<Integer, Integer>(3, 7));
		assertFalse(tl.isin(new Tuple<Integer, Integer>(3, 7)));
		assertTrue(tl.isin(new Tuple<Integer, Integer>(4, 7)));
		// The pair (4,7) survives the removal and is counted exactly once.
		assertEquals(1, tl.count(kept));
	}

	@Test
	public void killedAcksEndByTtl() throws Exception {
		// Data must all arrive, and at least one ack must end with "d":2.
		Simulation s = acking("-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "ack/killackproba=0.5");
		assertEquals(100, s.outcomes("basic", 1));
		assertTrue(s.outcomes("ack", 2) > 0);
	}

	@Test
	public void countersResetWhenAcksDwindle() throws Exception {
		allDeliveredAndAcked(acking("-gen", "35", "TLCNS:TLCNSNodeSteph"));
	}

	@Test
	public void nodesTurnBlackAtTime10000() throws Exception {
		// Five TLCNSToBlackNode attackers join 30 normal nodes, and 5000 messages with
		// Sender/lambda=0.01 keep the run going past time 10000.
		Simulation s = acking("-gen", "30", "TLCNS:TLCNSNode", "-gen", "5", "TLCNS:TLCNSToBlackNode",
				"-overwrite", "Messages/Number=5000", "Sender/lambda=0.01");
		List<String> intercepted = s.messages("basic").stream().filter(l -> l.contains("\"d\":0,")).toList();
		assertFalse(intercepted.isEmpty());
		// Every intercepted message has an end time of at least 10000, so none is intercepted
		// before then.
		assertTrue(intercepted.stream().allMatch(l -> Simulation.field(l, "te") >= 10000));
	}

	@Test
	public void selectiveForwardersDropDataAndAcks() throws Exception {
		Simulation s = acking("-gen", "30", "TLCNS:TLCNSNode", "-gen", "5", "TLCNS:SFThenTLCNSNode");
		assertTrue(s.outcomes("basic", 0) > 0);
		assertTrue(s.outcomes("ack", 0) > 0);
		// Nodes generated as SFThenTLCNSNode report the type "SFnode".
		assertEquals(5, s.nodes("SFnode"));
	}

	/** The sink receives and acks the first third of the messages, and intercepts those made later. */
	private static void sinkTurns(Simulation s) {
		s.assertSinkTurnedAfterAThird();
		// More than 200 acks means most early deliveries were also acked.
		assertTrue(s.outcomes("ack", 1) > 200);
	}

	@Test
	public void sinkTurnsSelectiveForwarder() throws Exception {
		// The sink here is TLCNS's own acking sink that turns selective forwarder.
		sinkTurns(run("TLCNS:AckingSinkToSFThenTLCNSNode", "-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "Messages/Number=1000"));
	}

	@Test
	public void sinkTurnsBlack() throws Exception {
		sinkTurns(run("defaultProject:AckingSinkToBlackNode", "-gen", "35", "TLCNS:TLCNSNode", "-overwrite", "Messages/Number=1000"));
	}

	@Test
	public void sinkFlipsBetweenSinkAndBlackhole() throws Exception {
		Simulation s = run("defaultProject:AckingSinkToFromBlackNode", "-gen", "35", "TLCNS:TLCNSNode",
				"-overwrite", "Messages/Number=1000", "wormhole/flipfloppackets=100");
		// a sink while the count of made messages is in [0,100) modulo 200, a black hole in
		// [100,200): late messages are delivered and intercepted by turns, unlike a sink that turns
		// black for good
		List<String> late = s.messages("basic").subList(500, 1000);
		assertTrue(late.stream().filter(l -> l.contains("\"d\":1,")).count() > 100);
		// At least 101 of those 500 lines must be delivered and at least 101 intercepted.
		assertTrue(late.stream().filter(l -> l.contains("\"d\":0,")).count() > 100);
	}
}
