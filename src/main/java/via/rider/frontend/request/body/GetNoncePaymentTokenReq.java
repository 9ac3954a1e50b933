/*
 * Request body for a nonce payment token that adds no fields of its own. It only forwards the
 * asker, city id and client details to the superclass, so Jackson can build and write it.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class GetNoncePaymentTokenReq extends WhosAskingReq {
    @JsonCreator
    public GetNoncePaymentTokenReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
            @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whosAsking, cityId, clientDetails);
    }
}
