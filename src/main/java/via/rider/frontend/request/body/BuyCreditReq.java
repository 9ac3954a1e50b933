/*
 * Request body for buying credit that adds no fields of its own and sends only the identity, city
 * and client details held by WhosAskingReq and BaseReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class BuyCreditReq extends WhosAskingReq {

    @JsonCreator
    public BuyCreditReq(@JsonProperty("whos_asking") WhoAmI whoAmI, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whoAmI, cityId, clientDetails);
    }

}
