package via.rider.statemachine.events.idle

import via.statemachine.Event

/**
 * Destination done preparing for proposal.
 */
class DestinationIsReadyForProposalEvent : Event<Any>() {
    /**
     * The declared payload class is Any, matching the type argument.
     */
    override fun getPayloadClassType(): Class<Any> = Any::class.java
}
