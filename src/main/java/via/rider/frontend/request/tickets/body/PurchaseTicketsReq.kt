/*
 * Request body for purchasing tickets. The creator constructor forwards the identity fields to
 * WhosAskingReq and keeps proposal, nonce and tickets as read-only properties, each using the same
 * snake_case key for reading and writing.
 */
package via.rider.frontend.request.tickets.body

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.request.body.WhosAskingReq

/**
 * proposalID goes over the wire as proposal_id. tickets is nullable here, although
 * PurchaseTicketsRequest only ever passes a non-null map, so a body decoded from JSON may lack it.
 */
class PurchaseTicketsReq @JsonCreator constructor(
    @JsonProperty("whos_asking") whoAmI: WhoAmI?,
    @JsonProperty("city_id") cityId: Long?,
    @JsonProperty("client_details") clientDetails: ClientDetails?,
    @param:JsonProperty("proposal_id") @get:JsonProperty("proposal_id") val proposalID: String?,
    @param:JsonProperty("nonce_details") @get:JsonProperty("nonce_details") val nonceDetails: NonceDetails?,
    @param:JsonProperty("tickets") @get:JsonProperty("tickets") val tickets: Map<String, Int>?
) : WhosAskingReq(whoAmI, cityId, clientDetails)
