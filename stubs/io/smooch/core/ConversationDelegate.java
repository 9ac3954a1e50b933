// Stand-in for the Smooch SDK's io.smooch.core.ConversationDelegate, which no registry serves.
package io.smooch.core;

import java.util.List;

public interface ConversationDelegate {
    void onMessagesReceived(Conversation conversation, List<Message> messages);

    void onMessagesReset(Conversation conversation, List<Message> messages);

    void onSmoochConnectionStatusChanged(SmoochConnectionStatus status);

    void onSmoochHidden();
}
