/*
 * A state that extends PrescheduleState and implements IPrescheduleStepState, both typed with
 * PrescheduleStatePayload. Its body is empty, so everything it does comes from those supertypes.
 */
package via.rider.features.booking_flow.usecases.statemachine.migration

import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.states.proposal.preschedule.IPrescheduleStepState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState

class PrescheduleFlowState() : PrescheduleState<PrescheduleStatePayload>(),
    IPrescheduleStepState<PrescheduleStatePayload> {

}
