// Part of the Smooch SDK stand-in (io.smooch.core, not served by any registry): the one conversation,
// whose messages are kept in memory. Each message passes the message modifier delegate and then
// reaches the conversation delegate.
package io.smooch.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class InMemoryConversation implements Conversation {
    private static final String ID = "conversation";
    private final List<Message> messages = new ArrayList<>();
    private final ConversationDetails details = new ConversationDetails();

    @Override
    public synchronized List<Message> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    @Override
    public void sendMessage(Message message) {
        MessageModifierDelegate modifier = Smooch.messageModifierDelegate();
        Message sent = modifier != null ? modifier.beforeSend(details, message) : message;
        if (sent == null) {
            return;
        }
        synchronized (this) {
            messages.add(sent);
        }
    }

    /** A message pushed to the device: stored, then shown to the delegates. */
    void receive(Message message) {
        MessageModifierDelegate modifier = Smooch.messageModifierDelegate();
        Message received = modifier != null ? modifier.beforeNotification(ID, message) : message;
        if (received == null) {
            return;
        }
        synchronized (this) {
            messages.add(received);
        }
        if (modifier != null) {
            modifier.beforeDisplay(details, received);
        }
        ConversationDelegate delegate = Smooch.conversationDelegate();
        if (delegate != null) {
            List<Message> batch = new ArrayList<>();
            batch.add(received);
            delegate.onMessagesReceived(this, batch);
        }
    }
}
