// Stand-in for the Sinalgo simulator.
package sinalgo.runtime;

public class Main {
	public static boolean exitRequested = false;

	/** The run ends after the current step, with exit code 0. */
	public static void exitApplication() {
		exitRequested = true;
	}
}
