/*
 * Carries a CPO subscription ID on top of the requester, city and client details that
 * WhosAskingReq takes. Jackson reads and writes the ID under the key cpo_id.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class CpoSubscriptionReq extends WhosAskingReq {

    /**
     * Set once in the constructor, and null if the caller or the JSON leaves out cpo_id.
     */
    private final String mSubscriptionId;

    public CpoSubscriptionReq(
            @JsonProperty("whos_asking") WhoAmI whoAmI,
            @JsonProperty("city_id") Long cityId,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("cpo_id") String subscriptionId) {
        super(whoAmI, cityId, clientDetails);

        mSubscriptionId = subscriptionId;
    }


    @JsonProperty("cpo_id")
    public String getSubscriptionId() {
        return mSubscriptionId;
    }
}
