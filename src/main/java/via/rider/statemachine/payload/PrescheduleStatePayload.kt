/*
 * Preschedule-stage state payload. It can wrap an existing ProposalStatePayload and adds a ready
 * flag plus the validation response.
 */
package via.rider.statemachine.payload

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.response.ValidatePrescheduledRideResponse
import via.smvvm.payload.AlertDialogPayloadHolder

open class PrescheduleStatePayload: ProposalStatePayload, AlertDialogPayloadHolder {

    /**
     * Starts false in both constructors and is not set anywhere in this class.
     */
    var isReadyForProposal: Boolean = false

    /**
     * The JSON property name is pinned explicitly, so renaming the Kotlin property will not change
     * its serialized key.
     */
    @JsonProperty("validatePrescheduledRideResponse")
    var validatePrescheduledRideResponse: ValidatePrescheduledRideResponse? = null


    constructor(): super()

    /**
     * @param proposalStatePayload a proposalState payload to wrap
     */
    constructor(proposalStatePayload: ProposalStatePayload) : super(proposalStatePayload)

    /**
     * Accepts only a non-null response and returns this payload, so calls can be chained.
     */
    fun setValidatePrescheduledRideResponse(validatePrescheduledRideResponse: ValidatePrescheduledRideResponse): PrescheduleStatePayload {
        this.validatePrescheduledRideResponse = validatePrescheduledRideResponse
        return this
    }

    /**
     * Declared to throw CloneNotSupportedException, so callers must handle it.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
