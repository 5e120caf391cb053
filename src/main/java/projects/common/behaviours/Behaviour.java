/*
 * Contract for message handlers: init binds the handler to its node, then act handles each
 * message.
 */
package projects.common.behaviours;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

public interface Behaviour {

	public void init(BasicNode n);

	public void act(BasicMessage m);
}
