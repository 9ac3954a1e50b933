/*
 * Prescheduling payload for validating a chosen ride, carrying the ride schedule and the timeslot
 * method it came from, both optional.
 */
package via.rider.statemachine.payload

import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.model.BookingFlowStepsLoaderMode

class RequestingValidatePrescheduledRideStatePayload : PrescheduleStatePayload {

    var selectedTimeslotMethod: String? = null

    var rideSchedule: RideSchedule? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    constructor()

    constructor(
        proposalStatePayload: ProposalStatePayload, rideSchedule: RideSchedule?, selectedTimeslotMethod: String?
    ) : super(proposalStatePayload) {
        this.selectedTimeslotMethod = selectedTimeslotMethod
        this.rideSchedule = rideSchedule
        // Switches the loader mode to LOADER_SKELETON, unlike the timeslots request payload, which
        // uses SCHEDULE_SKELETON; the no-arg constructor leaves the inherited mode as it is.
        setBookingFlowStepsLoaderMode(BookingFlowStepsLoaderMode.LOADER_SKELETON)
    }
}
