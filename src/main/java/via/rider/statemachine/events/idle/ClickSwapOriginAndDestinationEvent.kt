/*
 * Void-typed event that returns null for its payload class and carries no data.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

class ClickSwapOriginAndDestinationEvent : Event<Void>() {
    override fun getPayloadClassType(): Class<*>? {
        return null
    }
}
