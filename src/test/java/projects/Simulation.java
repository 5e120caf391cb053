package projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs sinalgo.Run in its own JVM, as the README does, and reads the report it prints.
 */
public class Simulation {
	public final String out;
	public final String err;
	public final int exitCode;

	public Simulation(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "sinalgo.Run"));
		cmd.addAll(Arrays.asList(args));
		File o = File.createTempFile("sim", ".out"), e = File.createTempFile("sim", ".err");
		Process p = new ProcessBuilder(cmd).redirectOutput(o).redirectError(e).start();
		assertTrue(p.waitFor(120, TimeUnit.SECONDS), "the run did not end");
		exitCode = p.exitValue();
		out = Files.readString(o.toPath());
		err = Files.readString(e.toPath());
		o.delete();
		e.delete();
	}

	/** Runs the project in batch mode, then checks that the run ended by itself with the whole report. */
	public static Simulation report(String project, String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("-project", project, "-batch", "-rounds", "200000"));
		all.addAll(Arrays.asList(args));
		Simulation s = new Simulation(all.toArray(new String[0]));
		assertEquals(0, s.exitCode, s.err);
		assertTrue(s.out.contains("===END MESSAGE DATA===") && s.out.contains("\"simulation\""), s.out);
		return s;
	}

	/** Runs the project with one sink generated first, then the rest of the arguments. */
	public static Simulation reportWithSink(String project, String sink, String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("-gen", "1", sink));
		all.addAll(Arrays.asList(args));
		return report(project, all.toArray(new String[0]));
	}

	/** Starts a global timer that runs the action at the start of the given round of an in-JVM run. */
	public static void atRound(double round, Runnable action) {
		new sinalgo.nodes.timers.Timer() {
			@Override
			public void fire() {
				action.run();
			}
		}.startGlobalTimer(round);
	}

	/** The message lines of the report, of the given type ("basic" or "ack"). */
	public List<String> messages(String type) {
		List<String> r = new ArrayList<String>();
		for (String line : out.split("\n")) {
			if (line.startsWith("{\"id\":") && line.contains("\"type\":\"" + type + "\"")) {
				r.add(line);
			}
		}
		return r;
	}

	/** How many message lines of the type have the outcome d. */
	public long outcomes(String type, int d) {
		return messages(type).stream().filter(l -> l.contains("\"d\":" + d + ",")).count();
	}

	/**
	 * With 1000 messages, the sink receives the messages made before it turns (once 330 are made),
	 * and none made after.
	 */
	public void assertSinkTurnedAfterAThird() {
		List<String> lines = messages("basic");
		assertEquals(1000, lines.size());
		long early = lines.subList(0, 300).stream().filter(l -> l.contains("\"d\":1,")).count();
		assertTrue(early > 250, "delivered among the first 300: " + early);
		assertTrue(lines.subList(340, 1000).stream().allMatch(l -> l.contains("\"d\":0,")));
	}

	public static int field(String line, String name) {
		Matcher m = Pattern.compile("\"" + name + "\":(-?\\d+)").matcher(line);
		assertTrue(m.find(), line);
		return Integer.parseInt(m.group(1));
	}

	/** Node lines of the nodes block whose "t" is the given name. */
	public long nodes(String name) {
		return Arrays.stream(out.split("\n")).filter(l -> l.contains("\"t\":\"" + name + "\"")).count();
	}
}
