/*
 * Bridges Smooch conversation callbacks into the app. Each override logs, then either forwards a
 * SmoochConversationEventType to the optional EventListener or reports to a ChatEvents instance
 * that this controller creates and owns. Display, reset and hidden callbacks go to the listener;
 * send, notification, received and connection callbacks go to ChatEvents. The message hooks return
 * the incoming Message unchanged, so the SDK carries on with the original message.
 */
package via.rider.controllers.chat

import io.smooch.core.Conversation
import io.smooch.core.ConversationDelegateAdapter
import io.smooch.core.ConversationDetails
import io.smooch.core.Message
import io.smooch.core.MessageModifierDelegate
import io.smooch.core.SmoochConnectionStatus

import via.rider.infra.logging.ViaLogger

/**
 * The delegate may be null, and events bound for the listener are then dropped without notice.
 */
class SmoochConversationController(private val delegate: EventListener?)
    : ConversationDelegateAdapter(), MessageModifierDelegate {

    private val chatEvents: ChatEvents = ChatEvents()

    interface EventListener {
        fun onEvent(event: SmoochConversationEventType)
    }

    override fun beforeDisplay(conversationDetails: ConversationDetails, message: Message): Message {
        LOG.debug("Chat: will display message")
        delegate?.onEvent(SmoochConversationEventType.CHAT_WILL_DISPLAY_MESSAGE)
        return message
    }
    override fun beforeNotification(conversationId: String, message: Message): Message {
        LOG.debug("Chat: beforeNotification - received notification messages");
        chatEvents.notifyMessageReceived()
        return message
    }

    override fun beforeSend(conversationDetails: ConversationDetails, message: Message): Message {
        LOG.debug("Chat: will send message")
        chatEvents.notifyMessageSent();
        return message
    }

    override fun onMessagesReceived(
        conversation: Conversation,
        messages: MutableList<Message>
    ) {
        LOG.debug("Chat: onMessagesReceived - did receive messages")
        // An empty batch triggers no received notification.
        if (messages.isEmpty()) return
        chatEvents.notifyMessageReceived()
    }

    override fun onMessagesReset(
        conversation: Conversation,
        messages: MutableList<Message>
    ) {
        LOG.debug("Chat: On Message reset")
        delegate?.onEvent(SmoochConversationEventType.CHAT_MESSAGE_RESET)
    }

    override fun onSmoochConnectionStatusChanged(status: SmoochConnectionStatus) {
        // Only CONNECTED and DISCONNECTED become a true or false connection flag; any other status
        // is only logged.
        when(status) {
            SmoochConnectionStatus.CONNECTED -> {
                chatEvents.notifyConnectionChanged(true)
            }
            SmoochConnectionStatus.DISCONNECTED -> {
                chatEvents.notifyConnectionChanged(false)
            }
            else -> {
                LOG.debug("Chat: onSmoochConnectionStatusChanged: $status")
            }
        }
    }

    override fun onSmoochHidden() {
        LOG.debug("Chat: onSmoochHidden")
        delegate?.onEvent(SmoochConversationEventType.CHAT_CONVERSATION_HIDDEN)
    }

    companion object {
        private val LOG = ViaLogger.getLogger(
            SmoochConversationController::class.java
        )
    }

    /**
     * Holds only the events delivered to EventListener; sends, receipts and connection changes go
     * through ChatEvents instead.
     */
    enum class SmoochConversationEventType {
        CHAT_MESSAGE_RESET,
        CHAT_CONVERSATION_HIDDEN,
        CHAT_WILL_DISPLAY_MESSAGE,
    }
}
