// Stand-in for the Sinalgo simulator: the runner that builds the network and runs the rounds.
// java sinalgo.Run -project NAME [-batch] [-rounds N] -gen N proj:NodeClass [Random UDG] ... [-overwrite key=value ...]
package sinalgo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sinalgo.configuration.Configuration;
import sinalgo.nodes.Node;
import sinalgo.nodes.Position;
import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.timers.Timer;
import sinalgo.runtime.AbstractCustomGlobal;
import sinalgo.runtime.Global;
import sinalgo.runtime.Main;
import sinalgo.tools.statistics.Distribution;

public class Run {
	/** The nodes that the runner generated, in ID order. */
	public static final List<Node> nodes = new ArrayList<Node>();

	public static void main(String[] args) {
		try {
			run(args);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	private static void run(String[] args) throws Exception {
		String project = null;
		boolean batch = false;
		long rounds = Long.MAX_VALUE;
		List<String[]> gens = new ArrayList<String[]>();
		List<String> overwrites = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "-project": project = args[++i]; break;
			case "-batch": batch = true; break;
			case "-rounds": rounds = Long.parseLong(args[++i]); break;
			case "-gen": gens.add(new String[] { args[++i], args[++i] }); break;
			case "-overwrite":
				while (i + 1 < args.length && args[i + 1].contains("=")) {
					overwrites.add(args[++i]);
				}
				break;
			case "Random": case "UDG": break;
			default: throw new IllegalArgumentException("Unknown argument " + args[i]);
			}
		}

		// 1. configuration and seed
		Global.projectName = project;
		File config = new File("src/main/java/projects/" + project + "/Config.xml");
		if (project == null || !config.isFile()) {
			System.err.println("No configuration file " + config.getPath());
			System.exit(1);
		}
		Configuration.load(config);
		for (String o : overwrites) {
			Configuration.set(o.substring(0, o.indexOf('=')), o.substring(o.indexOf('=') + 1));
		}
		if (Configuration.hasParameter("fixedSeed")) {
			Configuration.fixedSeed = Long.parseLong(Configuration.getStringParameter("fixedSeed").trim());
		} else {
			Configuration.fixedSeed = new java.util.Random().nextLong();
			Configuration.set("fixedSeed", Long.toString(Configuration.fixedSeed));
		}
		Distribution.random.setSeed(Configuration.fixedSeed);

		// 2. the project's CustomGlobal, if it has one
		AbstractCustomGlobal customGlobal = null;
		try {
			customGlobal = (AbstractCustomGlobal) Class.forName("projects." + project + ".CustomGlobal")
					.getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			// none
		}

		// 3. nodes, in generation order
		double dimX = Configuration.getDoubleParameter("dimX");
		double dimY = Configuration.getDoubleParameter("dimY");
		for (String[] gen : gens) {
			String[] name = gen[1].split(":");
			Class<?> c = Class.forName("projects." + name[0] + ".nodes.nodeImplementations." + name[1]);
			for (int k = Integer.parseInt(gen[0]); k > 0; k--) {
				Node n = (Node) c.getDeclaredConstructor().newInstance();
				n.ID = nodes.size() + 1;
				n.setPosition(new Position(dimX * Distribution.random.nextDouble(), dimY * Distribution.random.nextDouble(), 0));
				nodes.add(n);
			}
		}
		for (Node n : nodes) {
			n.init();
			n.checkRequirements();
		}

		// 4. unit disk graph
		double rMax = Configuration.getDoubleParameter("UDG/rMax");
		for (Node a : nodes) {
			for (Node b : nodes) {
				if (a.ID < b.ID && a.getPosition().distanceTo(b.getPosition()) <= rMax) {
					Edge ab = new Edge(a, b);
					Edge ba = new Edge(b, a);
					ab.oppositeEdge = ba;
					ba.oppositeEdge = ab;
					a.outgoingConnections.add(ab);
					b.outgoingConnections.add(ba);
				}
			}
		}

		// 5. planarization and the like, 6. the nodes' view of their neighbours
		if (customGlobal != null) {
			customGlobal.postConnectivity();
		}
		for (Node n : nodes) {
			n.neighborhoodChange();
		}

		// 7. rounds
		Window window = batch ? null : new Window(nodes, dimX, dimY);
		for (long r = 1; r <= rounds; r++) {
			Global.currentTime = r;
			// what was sent up to the last round reaches its target in this one
			List<Inbox> inboxes = new ArrayList<Inbox>();
			for (Node n : nodes) {
				inboxes.add(n.takeInbox());
			}
			Timer.fireDue(r);
			for (Node n : nodes) {
				n.preStep();
			}
			for (int i = 0; i < nodes.size(); i++) {
				nodes.get(i).handleMessages(inboxes.get(i));
			}
			for (Node n : nodes) {
				n.postStep();
			}
			if (window != null) {
				window.show(r);
			}
			if (Main.exitRequested || (customGlobal != null && customGlobal.hasTerminated())) {
				break;
			}
		}
		// a window stays open when the rounds run out
		if (window != null && Main.exitRequested) {
			System.exit(0);
		}
	}
}
