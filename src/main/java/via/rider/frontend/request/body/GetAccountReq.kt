/*
 * Account-fetch request body that adds two entries to the WhosAskingReq fields: a flag asking for
 * sub-service info, and a list sent under the key "field". That list defaults to the single value
 * "constraints".
 */
package via.rider.frontend.request.body

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails

/**
 * Jackson creates instances through this constructor. If a caller leaves out field, it becomes
 * listOf("constraints"), a one-element list.
 */
class GetAccountReq @JsonCreator constructor(@JsonProperty("whos_asking") whoAmI: WhoAmI?,
                                     @JsonProperty("city_id") cityId: Long?,
                                     @JsonProperty("client_details") clientDetails: ClientDetails?,
                                     @JsonProperty("should_include_sub_service_info") @JsonInclude(JsonInclude.Include.NON_NULL)
                                     val shouldIncludeSubServiceInfo: Boolean,
                                     @JsonProperty(PARAM_ACCOUNT_FIELD) val field: List<String> = listOf(CONSTRAINTS_FIELD_VALUE)) :
        WhosAskingReq(whoAmI, cityId, clientDetails) {
    companion object {
        private const val PARAM_ACCOUNT_FIELD = "field"
        const val CONSTRAINTS_FIELD_VALUE = "constraints"
    }
}
