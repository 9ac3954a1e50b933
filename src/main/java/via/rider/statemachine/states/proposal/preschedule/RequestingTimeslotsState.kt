/*
 * A PrescheduleState over RequestingTimeslotsStatePayload that changes none of the defaults.
 */
package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.RequestingTimeslotsStatePayload

class RequestingTimeslotsState : PrescheduleState<RequestingTimeslotsStatePayload>()
