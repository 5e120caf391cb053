// Stand-in for the Sinalgo simulator: timers fire at the start of the round their time falls in.
package sinalgo.nodes.timers;

import java.util.PriorityQueue;

import sinalgo.nodes.Node;
import sinalgo.runtime.Global;

public abstract class Timer implements Comparable<Timer> {
	private static final PriorityQueue<Timer> pending = new PriorityQueue<Timer>();
	private static long started = 0;

	public Node node;
	private double fireTime;
	private long order;

	public abstract void fire();

	public void startRelative(double delay, Node n) {
		node = n;
		schedule(delay);
	}

	public void startGlobalTimer(double delay) {
		node = null;
		schedule(delay);
	}

	private void schedule(double delay) {
		fireTime = Global.currentTime + delay;
		order = started++;
		pending.add(this);
	}

	/** Fires, in order of fire time then of starting, every timer due by time now, new ones included. */
	public static void fireDue(double now) {
		while (!pending.isEmpty() && pending.peek().fireTime <= now) {
			pending.poll().fire();
		}
	}

	@Override
	public int compareTo(Timer o) {
		int c = Double.compare(fireTime, o.fireTime);
		return c != 0 ? c : Long.compare(order, o.order);
	}
}
