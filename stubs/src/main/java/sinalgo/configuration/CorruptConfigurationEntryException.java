// Stand-in for the Sinalgo simulator.
package sinalgo.configuration;

public class CorruptConfigurationEntryException extends Exception {
	public CorruptConfigurationEntryException(String msg) {
		super(msg);
	}
}
