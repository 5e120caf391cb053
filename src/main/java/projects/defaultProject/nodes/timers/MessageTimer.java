package projects.defaultProject.nodes.timers;

import sinalgo.nodes.Node;
import sinalgo.nodes.messages.Message;
import sinalgo.nodes.timers.Timer;

/**
 * Timer that sends a message to a receiver, or broadcasts it when no receiver is given
 *
 */
public class MessageTimer extends Timer {

    private Node receiver;
    private Message msg;

    public MessageTimer(Message msg, Node receiver) {
        this.msg = msg;
        this.receiver = receiver;
    }

    public MessageTimer(Message msg) {
        this.msg = msg;
        // With no receiver, fire broadcasts instead.
        this.receiver = null;
    }

    @Override
    public void fire() {
        // A given receiver gets a direct send, otherwise the message goes to all neighbours.
        if (receiver != null) {
            node.send(msg, receiver);
        } else {
            node.broadcast(msg);
        }
    }
}
