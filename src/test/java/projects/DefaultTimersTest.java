/*
 * Schedules three timers from inside an in-JVM run of three RecordingNodes and checks the round in
 * which each node receives each message.
 */
package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import projects.defaultProject.nodes.messages.IntMessage;
import projects.defaultProject.nodes.messages.StringMessage;
import projects.defaultProject.nodes.timers.DirectMessageTimer;
import projects.defaultProject.nodes.timers.MessageTimer;
import projects.timers.nodes.nodeImplementations.RecordingNode;
import sinalgo.Run;
import sinalgo.nodes.Node;

/** Runs the simulator in this JVM; surefire gives each test class a JVM of its own. */
public class DefaultTimersTest {

	@Test
	public void eachTimerDeliversInTheRoundAfterItFires() {
		// The global timer fires in round 1, so delays 1, 2 and 3 make the timers fire in rounds
		// 2, 3 and 4.
		Simulation.atRound(1, () -> {
			Node a = Run.nodes.get(0), b = Run.nodes.get(1), c = Run.nodes.get(2);
			new MessageTimer(new IntMessage(7), b).startRelative(1, a);
			// With no target the text goes to b's neighbours a and c, not to b.
			new MessageTimer(new StringMessage("all")).startRelative(2, b);
			new DirectMessageTimer(new IntMessage(9), c).startRelative(3, a);
		});
		// every node in reach of every other
		Run.main(new String[] { "-project", "Life", "-batch", "-gen", "3", "timers:RecordingNode", "-rounds", "6",
				"-overwrite", "UDG/rMax=1000" });

		// A message arrives the round after it is sent: "all" is sent in round 3 and arrives in
		// round 4.
		assertEquals(List.of("4:all"), ((RecordingNode) Run.nodes.get(0)).received);
		assertEquals(List.of("3:7"), ((RecordingNode) Run.nodes.get(1)).received);
		assertEquals(List.of("4:all", "5:9"), ((RecordingNode) Run.nodes.get(2)).received);
	}
}
