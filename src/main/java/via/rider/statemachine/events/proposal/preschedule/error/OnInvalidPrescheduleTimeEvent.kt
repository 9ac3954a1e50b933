/*
 * Defines an event that is accepted only while the machine is in PrescheduleState, and that
 * reports APIError as its payload class.
 */
package via.rider.statemachine.events.proposal.preschedule.error

import via.rider.infra.frontend.error.APIError
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.statemachine.Event

class OnInvalidPrescheduleTimeEvent: Event<Exception>() {
    override fun getSupportedCurrentStates() = listOf(
        PrescheduleState::class.java
    )

    override fun getPayloadClassType() = APIError::class.java
}
