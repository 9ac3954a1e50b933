/*
 * Prescheduling payload that starts the flow; it adds no fields, and its full constructor copies
 * the proposal payload and then applies whatever loader mode the caller passes.
 */
package via.rider.statemachine.payload

import via.rider.model.BookingFlowStepsLoaderMode

class StartPrescheduleFlowStatePayload : PrescheduleStatePayload {

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    constructor()

    constructor(
        proposalStatePayload: ProposalStatePayload, bookingFlowStepsLoaderMode: BookingFlowStepsLoaderMode
    ) : super(proposalStatePayload) {
        setBookingFlowStepsLoaderMode(bookingFlowStepsLoaderMode)
    }
}
