// Stand-in for the Sinalgo simulator.
package sinalgo.runtime;

public class Global {
	/** The round number. */
	public static double currentTime = 0;
	public static String projectName;
}
