/*
 * Message carrying one text string; clone builds a new StringMessage around the same immutable
 * String.
 */
package projects.defaultProject.nodes.messages;

import sinalgo.nodes.messages.Message;

/**
 * A basic message with just text
 *
 */
public class StringMessage extends Message {
    public String text = "";

    public StringMessage(String txt) {
        text = txt;
    }

    @Override
    public Message clone() {
        return new StringMessage(text);
    }
}
