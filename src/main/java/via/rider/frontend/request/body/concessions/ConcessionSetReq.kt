/*
 * Request body for turning one concession on or off for a rider. The base fields go to the parent,
 * and the four extra values are written out under the same snake_case keys Jackson reads them
 * from.
 */
package via.rider.frontend.request.body.concessions

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq

/**
 * concessionId and enable are non-nullable, unlike riderId and inputFields, which is a list of
 * string-to-string maps.
 */
class ConcessionSetReq @JsonCreator constructor(
    @JsonProperty("whos_asking") whoAmI: WhoAmI?,
    @JsonProperty("city_id") cityId: Long?,
    @JsonProperty("client_details") clientDetails: ClientDetails?,
    @param:JsonProperty(
        "rider_id"
    ) @get:JsonProperty("rider_id") val riderId: String?,
    @param:JsonProperty(
        "concession_id"
    ) @get:JsonProperty("concession_id") val concessionId: Int,
    @param:JsonProperty("enable") @get:JsonProperty(
        "enable"
    ) val enable: Boolean,
    @param:JsonProperty(
        "input_fields"
    ) @get:JsonProperty("input_fields") val inputFields: ArrayList<Map<String, String>>?
) : WhosAskingReq(whoAmI, cityId, clientDetails)
