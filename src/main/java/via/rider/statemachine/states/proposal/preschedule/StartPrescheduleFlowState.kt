/*
 * An IPrescheduleStepState over StartPrescheduleFlowStatePayload that keeps all PrescheduleState
 * defaults.
 */
package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.StartPrescheduleFlowStatePayload

open class StartPrescheduleFlowState : PrescheduleState<StartPrescheduleFlowStatePayload>()
    , IPrescheduleStepState<StartPrescheduleFlowStatePayload>
