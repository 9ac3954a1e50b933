/*
 * Payload for processing a preschedule validation response. It wraps a ProposalStatePayload and
 * stores the response passed in, which may be null.
 */
package via.rider.statemachine.payload

import via.rider.frontend.response.ValidatePrescheduledRideResponse

open class ProcessingValidatePrescheduleRideResponseStatePayload : PrescheduleStatePayload {
    constructor() : super()

    /**
     * @param proposalStatePayload a proposalState payload to wrap
     */
    constructor(
        proposalStatePayload: ProposalStatePayload,
        validatePrescheduledRideResponse: ValidatePrescheduledRideResponse?
    ) : super(proposalStatePayload) {
        // Stores the response directly, so passing null leaves the inherited field null.
        this.validatePrescheduledRideResponse = validatePrescheduledRideResponse
    }

    /**
     * Clones through the superclass, adding no extra copying.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
