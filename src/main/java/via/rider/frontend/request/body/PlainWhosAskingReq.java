/*
 * Carries only the requester, city and client details that WhosAskingReq takes, for calls that
 * need no further body fields. Jackson maps them from whos_asking, city_id and client_details.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class PlainWhosAskingReq extends WhosAskingReq {

    public PlainWhosAskingReq(
            @JsonProperty("whos_asking") WhoAmI whoAmI,
            @JsonProperty("city_id") Long cityId,
            @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whoAmI, cityId, clientDetails);
    }

}
