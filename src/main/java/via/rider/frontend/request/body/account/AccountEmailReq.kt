/*
 * Request body that passes identity, city and client details to the base class and adds a nullable
 * client_side_email value.
 */
package via.rider.frontend.request.body.account

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq

class AccountEmailReq : WhosAskingReq {
    /**
     * The getter annotation names the key on output, and the matching constructor annotation names
     * it on input.
     */
    @get:JsonProperty("client_side_email")
    val email: String?

    constructor(
        @JsonProperty("whos_asking") whoAmI: WhoAmI?,
        @JsonProperty("city_id") cityId: Long?,
        @JsonProperty("client_side_email") email: String?,
        @JsonProperty("client_details") clientDetails: ClientDetails?
    ) : super(whoAmI, cityId, clientDetails) {
        this.email = email
    }
}
