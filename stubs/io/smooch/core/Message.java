// Stand-in for the Smooch SDK's io.smooch.core.Message (one chat message), which no registry serves.
package io.smooch.core;

public class Message {
    private final String text;

    public Message(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
