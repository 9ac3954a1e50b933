package via.rider.statemachine.events.proposal

import via.rider.statemachine.states.proposal.ProposalState
import via.statemachine.Event
import via.statemachine.State

/**
 * The rider asks to book again a prescheduled proposal that expired.
 */
class RebookExpiredPreschdeuledProposalEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        ProposalState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
