package via.rider.statemachine.events.idle

import via.statemachine.Event

/**
 * Signals that the permitted areas were updated after an origin address suggestion was selected.
 */
class UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent : Event<Void>() {
    /**
     * Declares no payload class; the event carries only its signal.
     */
    override fun getPayloadClassType(): Class<*>? {
        return null
    }
}
