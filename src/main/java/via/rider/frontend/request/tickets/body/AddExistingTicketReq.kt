/*
 * Request body for adding existing tickets. Jackson builds it through the annotated constructor,
 * and the three shared fields go to WhosAskingReq. ticketsDetails is read and written under the
 * key ticket_details through its parameter and getter annotations.
 */
package via.rider.frontend.request.tickets.body

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.rider.tickets.TicketDetails
import via.rider.frontend.request.body.WhosAskingReq

class AddExistingTicketReq @JsonCreator constructor(
    @JsonProperty("whos_asking") whoAmI: WhoAmI?,
    @JsonProperty("city_id") cityId: Long?,
    @JsonProperty("client_details") clientDetails: ClientDetails?,
    @param:JsonProperty("ticket_details") @get:JsonProperty("ticket_details") val ticketsDetails: List<TicketDetails>
) : WhosAskingReq(whoAmI, cityId, clientDetails)
