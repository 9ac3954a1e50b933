package via.rider.statemachine.events.idle

import via.statemachine.Event

/**
 * Signals that the origin manual selection should be shown before the proposal flow starts.
 */
class ShowOriginManualSelectionBeforeProposalEvent : Event<Void>() {
    /**
     * Declares no payload class; the event carries only its signal.
     */
    override fun getPayloadClassType(): Class<*>? {
        return null
    }
}
