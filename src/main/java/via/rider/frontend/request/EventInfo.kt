/*
 * Carries an event's id and accepted agreements, which Jackson maps to the keys "id" and
 * "accepted_agreements"; both may be null.
 */
package via.rider.frontend.request

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.AgreementAcceptance

data class EventInfo(
    @get:JsonProperty("id") @param:JsonProperty("id")
    val id: String? = null,
    @get:JsonProperty("accepted_agreements") @param:JsonProperty("accepted_agreements")
    val agreementAcceptance: AgreementAcceptance? = null
) {

    /**
     * Builds an event from an id alone and leaves the agreement acceptance null.
     */
    constructor(@JsonProperty("id") id: String?) : this(id, null)

}
