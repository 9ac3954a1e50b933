/*
 * Holds the reply to adding an existing ticket, read by Jackson from snake_case JSON keys; only
 * validationStatus is declared non-null.
 */
package via.rider.frontend.response.tickets

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.tickets.TicketDetails2
import via.rider.infra.frontend.response.BaseResponse

data class AddExistingTicketResponse(
    @JsonProperty("uuid")
    val uuid: String?,

    @JsonProperty("validation_status")
    val validationStatus: String,

    @JsonProperty("ticket_details")
    val ticketsDetails: TicketDetails2?
) : BaseResponse(uuid)
