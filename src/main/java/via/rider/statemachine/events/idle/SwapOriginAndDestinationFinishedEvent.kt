package via.rider.statemachine.events.idle

import via.statemachine.Event

/**
 * Fired when swapping origin and destination has finished.
 */
class SwapOriginAndDestinationFinishedEvent : Event<Void>() {
    /**
     * Declares no payload class; the event carries only its signal.
     */
    override fun getPayloadClassType(): Class<*>? {
        return null
    }
}
