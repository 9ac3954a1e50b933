/*
 * Keeps the parent's timer and progress defaults but turns spinner mode on through
 * OptionalSpinnerStateInterface.
 */
package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.states.proposal.OptionalSpinnerStateInterface

open class RequestingExtraPassengersState : PrescheduleState<PrescheduleStatePayload>()
    , OptionalSpinnerStateInterface<PrescheduleStatePayload> {

    override val isSpinnerMode = true
}
