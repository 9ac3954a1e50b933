/*
 * Declares a preschedule state bound to PrescheduleStatePayload, adding no members to
 * PrescheduleState.
 */
package via.rider.features.timeslots.state

import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState

class PrescheduleTimeslotState : PrescheduleState<PrescheduleStatePayload>()
