/*
 * Serialized body of the ride-details request: WhosAskingReq takes identity, city and client
 * details, and the booking ids stay here.
 */
package via.rider.frontend.entity.im_late

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq

class RideDetailsRequestBody(
    @JsonProperty("whos_asking") whoAmI: WhoAmI?,
    @JsonProperty("city_id") cityId: Long?,
    @JsonProperty("client_details") clientDetails: ClientDetails?,
    @param:JsonProperty("booking_ids") @get:JsonProperty("booking_ids") val ids: List<Long>) : WhosAskingReq(whoAmI, cityId, clientDetails)
