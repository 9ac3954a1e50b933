// Stand-in for the Smooch SDK's io.smooch.core.MessageModifierDelegate, which no registry serves.
package io.smooch.core;

public interface MessageModifierDelegate {
    Message beforeSend(ConversationDetails conversationDetails, Message message);

    Message beforeDisplay(ConversationDetails conversationDetails, Message message);

    Message beforeNotification(String conversationId, Message message);
}
