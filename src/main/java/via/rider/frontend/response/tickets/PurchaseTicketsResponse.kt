/*
 * Holds the purchase reply: a nullable list of TicketActivation entries under the tickets key,
 * with uuid passed to BaseResponse.
 */
package via.rider.frontend.response.tickets

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.infra.frontend.response.BaseResponse

class PurchaseTicketsResponse(
    @JsonProperty("uuid")
    val uuid: String?,

    @JsonProperty("tickets")
    val tickets: List<TicketActivation>?
) : BaseResponse(uuid)
