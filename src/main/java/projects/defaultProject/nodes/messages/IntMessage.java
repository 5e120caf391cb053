/*
 * Message carrying one int value; clone builds a fresh IntMessage holding the same number.
 */
package projects.defaultProject.nodes.messages;

import sinalgo.nodes.messages.Message;

/**
 * Standard integer message
 *
 */
public class IntMessage extends Message {
    public int value = 0;

    public IntMessage(int i) {
        value = i;
    }

    @Override
    public Message clone() {
        return new IntMessage(value);
    }
}
