/*
 * Defines an event with a SerializableSuggestion payload and reports that same class as its
 * payload type.
 */
package via.rider.statemachine.events.idle

import via.rider.model.SerializableSuggestion
import via.statemachine.Event

class AddressPlaceDetailsResponseEvent : Event<SerializableSuggestion>() {
    override fun getPayloadClassType(): Class<*> {
        return SerializableSuggestion::class.java
    }
}
