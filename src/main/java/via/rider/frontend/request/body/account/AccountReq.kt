/*
 * Request body with no fields of its own: the constructor maps the whos_asking, city_id and
 * client_details keys straight into the base class, and each of them is nullable.
 */
package via.rider.frontend.request.body.account

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.WhosAskingReq

class AccountReq : WhosAskingReq {

    constructor(
        @JsonProperty("whos_asking") whoAmI: WhoAmI?,
        @JsonProperty("city_id") cityId: Long?,
        @JsonProperty("client_details") clientDetails: ClientDetails?
    ) : super(whoAmI, cityId, clientDetails)
}
