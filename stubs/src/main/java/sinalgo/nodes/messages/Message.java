// Stand-in for the Sinalgo simulator: every message is cloned when it is sent.
package sinalgo.nodes.messages;

public abstract class Message {
	@Override
	public abstract Message clone();
}
