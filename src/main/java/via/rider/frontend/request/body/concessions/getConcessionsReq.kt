/*
 * Request body that adds a nullable rider_id to the base identity, city and client details. The
 * @JsonCreator constructor lets Jackson build it from those four keys, and the getter writes
 * rider_id back out.
 */
package via.rider.frontend.request.body.concessions

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq

class getConcessionsReq @JsonCreator constructor(
    @JsonProperty("whos_asking") whoAmI: WhoAmI?,
    @JsonProperty("city_id") cityId: Long?,
    @JsonProperty("client_details") clientDetails: ClientDetails?,
    @param:JsonProperty(
        "rider_id"
    ) @get:JsonProperty("rider_id") val riderId: String?
) : WhosAskingReq(whoAmI, cityId, clientDetails)
