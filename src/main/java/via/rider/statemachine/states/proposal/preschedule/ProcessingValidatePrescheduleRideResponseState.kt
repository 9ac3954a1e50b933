package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.ProcessingValidatePrescheduleRideResponseStatePayload

/**
 * The validate prescheduled ride response arrived and is being processed before the proposals are
 * shown.
 */
class ProcessingValidatePrescheduleRideResponseState :
    PrescheduleState<ProcessingValidatePrescheduleRideResponseStatePayload>()
