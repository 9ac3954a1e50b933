/*
 * Carries a ticket list plus its title and message texts, read by Jackson from snake_case keys.
 */
package via.rider.frontend.response.tickets

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.tickets.TicketData
import via.rider.infra.frontend.response.BaseResponse

/**
 * Every field may be null; ticketsSubTitle alone is a var, so callers can replace it after
 * parsing.
 */
data class GetTicketsResponse(
    @JsonProperty("uuid")
    val uuid: String?,

    @JsonProperty("ticket_data_list")
    val ticketsList: List<TicketData>?,

    @JsonProperty("title")
    val ticketsTitle: String?,

    @JsonProperty("sub_title")
    var ticketsSubTitle: String?,

    @JsonProperty("no_ticket_message")
    val noTicketsMessage: String?,

    @JsonProperty("load_ticket_failed_message")
    val ticketLoadingErrorMessage: String?,
) : BaseResponse(uuid)
