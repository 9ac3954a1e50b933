/*
 * Click event with no payload data, since Void's only value is null.
 */
package via.rider.statemachine.events.map

import via.statemachine.Event

class ClickCloseLineDetailsEvent : Event<Void?>() {
    override fun getPayloadClassType(): Class<Void> = Void::class.java
}
