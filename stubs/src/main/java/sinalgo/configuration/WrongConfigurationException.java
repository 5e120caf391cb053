// Stand-in for the Sinalgo simulator.
package sinalgo.configuration;

public class WrongConfigurationException extends Exception {
	public WrongConfigurationException(String msg) {
		super(msg);
	}
}
