// Stand-in for the Sinalgo simulator.
package sinalgo.nodes;

public class NotYetImplementedException extends RuntimeException {
	public NotYetImplementedException(String msg) {
		super(msg);
	}
}
