/*
 * Adds nothing to PrescheduleState; it only fixes the payload type to PrescheduleStatePayload.
 */
package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.PrescheduleStatePayload

class RequestingTravelReasonState : PrescheduleState<PrescheduleStatePayload>()
