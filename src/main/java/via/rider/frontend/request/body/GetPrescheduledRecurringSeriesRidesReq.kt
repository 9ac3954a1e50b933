/*
 * Body for fetching the rides of a prescheduled recurring series; it carries only the
 * WhosAskingReq fields.
 */
package via.rider.frontend.request.body

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails

class GetPrescheduledRecurringSeriesRidesReq @JsonCreator constructor(
    @JsonProperty("whos_asking") whoAmI: WhoAmI?,
    @JsonProperty("city_id") cityId: Long?,
    @JsonProperty("client_details") clientDetails: ClientDetails?
) :
    WhosAskingReq(whoAmI, cityId, clientDetails) {

    /**
     * Every instance records the single feature "INTERMODAL_SECOND_LEG" through the inherited
     * setSupportedFeatures.
     */
    init {
        val supportedFeatures = listOf(
            "INTERMODAL_SECOND_LEG"
        )
        setSupportedFeatures(supportedFeatures)
    }
}
