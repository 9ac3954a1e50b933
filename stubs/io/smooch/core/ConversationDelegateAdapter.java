// Stand-in for the Smooch SDK's io.smooch.core.ConversationDelegateAdapter (a ConversationDelegate
// whose methods do nothing), which no registry serves.
package io.smooch.core;

import java.util.List;

public abstract class ConversationDelegateAdapter implements ConversationDelegate {
    @Override
    public void onMessagesReceived(Conversation conversation, List<Message> messages) {
    }

    @Override
    public void onMessagesReset(Conversation conversation, List<Message> messages) {
    }

    @Override
    public void onSmoochConnectionStatusChanged(SmoochConnectionStatus status) {
    }

    @Override
    public void onSmoochHidden() {
    }
}
