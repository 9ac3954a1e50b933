package via.rider.statemachine.events.proposal

import via.rider.statemachine.events.proposal.preschedule.ResetToInitialEvent
import via.statemachine.Event

/**
 * The multi-leg trip flow asks to reset the trip to its initial state.
 */
class OnMultiLegResetToInitialEvent : Event<Void>(), ResetToInitialEvent {

    override fun getPayloadClassType(): Class<*>? = null
}
