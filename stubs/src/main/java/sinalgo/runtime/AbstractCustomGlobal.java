// Stand-in for the Sinalgo simulator: a project's global hooks, created by the runner when the project has one.
package sinalgo.runtime;

public abstract class AbstractCustomGlobal {
	public abstract boolean hasTerminated();

	/** Called once the nodes are connected. */
	public void postConnectivity() {
	}
}
