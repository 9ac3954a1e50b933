package via.rider.controllers.chat

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Chat happenings reported by the conversation controller. Every instance feeds the same
 * app-wide streams, so screens can observe chat activity without holding the controller.
 */
class ChatEvents {

    enum class Type { MESSAGE_RECEIVED, MESSAGE_SENT }

    fun notifyMessageReceived() {
        events.tryEmit(Type.MESSAGE_RECEIVED)
    }

    fun notifyMessageSent() {
        events.tryEmit(Type.MESSAGE_SENT)
    }

    fun notifyConnectionChanged(connected: Boolean) {
        connection.value = connected
    }

    companion object {
        private val events = MutableSharedFlow<Type>(extraBufferCapacity = 16)
        private val connection = MutableStateFlow(false)

        /** Received and sent messages, in order. */
        @JvmStatic
        fun messageEvents(): SharedFlow<Type> = events.asSharedFlow()

        /** Whether the chat service is connected; false until it first reports. */
        @JvmStatic
        fun connectionState(): StateFlow<Boolean> = connection.asStateFlow()
    }
}
