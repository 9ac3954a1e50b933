/*
 * Keeps all PrescheduleState defaults over PrescheduleStatePayload and is also typed as an
 * IPrescheduleStepState.
 */
package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.PrescheduleStatePayload

open class PrescheduleExtraPassengersState : PrescheduleState<PrescheduleStatePayload>()
    , IPrescheduleStepState<PrescheduleStatePayload>
