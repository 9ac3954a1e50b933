// Stand-in for the Smooch SDK's io.smooch.core.Conversation, which no registry serves.
package io.smooch.core;

import java.util.List;

public interface Conversation {
    List<Message> getMessages();

    void sendMessage(Message message);
}
