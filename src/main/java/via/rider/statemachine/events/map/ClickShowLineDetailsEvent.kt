package via.rider.statemachine.events.map

import via.statemachine.Event

/**
 * The payload type is Void, so no value is ever carried.
 */
class ClickShowLineDetailsEvent : Event<Void?>() {
    override val payloadClassType: Class<Void>
        get() = Void::class.java
}
