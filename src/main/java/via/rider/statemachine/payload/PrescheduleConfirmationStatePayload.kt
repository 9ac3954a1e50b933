/*
 * Extends the preschedule payload with the recurring-ride response from a confirmation. The
 * response stays null unless the wrapping constructor is used.
 */
package via.rider.statemachine.payload

import via.rider.frontend.response.PrescheduledRecurringRideResponse

open class PrescheduleConfirmationStatePayload : PrescheduleStatePayload {

    /**
     * The no-argument constructor leaves this null, so readers must handle that case.
     */
    var prescheduledRecurringRideResponse : PrescheduledRecurringRideResponse? = null

    constructor() : super()

    /**
     * @param proposalStatePayload a proposalState payload to wrap
     */
    constructor(
        proposalStatePayload: ProposalStatePayload,
        prescheduledRecurringRideResponse: PrescheduledRecurringRideResponse
    ) : super(proposalStatePayload) {
        this.prescheduledRecurringRideResponse = prescheduledRecurringRideResponse
    }

    /**
     * Adds nothing beyond the superclass clone.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
