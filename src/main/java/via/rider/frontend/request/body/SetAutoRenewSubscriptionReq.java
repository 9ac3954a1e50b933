/*
 * Carries a single nullable auto_renew flag beside the who-is-asking, city and client details that
 * WhosAskingReq stores and writes.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

/**
 * Requests to modify "autoRenew" value of a subscription plan
 */
public class SetAutoRenewSubscriptionReq extends WhosAskingReq {

    private Boolean autoRenew;

    /**
     * The city id comes last among these parameters, so it is moved to the second super argument.
     */
    @JsonCreator
    public SetAutoRenewSubscriptionReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                       @JsonProperty("client_details") ClientDetails clientDetails,
                                       @JsonProperty("auto_renew") Boolean autoRenew,
                                       @JsonProperty("city_id") Long cityId) {
        super(whosAsking, cityId, clientDetails);
        this.autoRenew = autoRenew;
    }

    /**
     * The explicit JsonProperty is needed because Jackson auto-detects is-prefixed getters only
     * when they return primitive boolean, not Boolean.
     */
    @JsonProperty("auto_renew")
    public Boolean isAutoRenew() {
        return autoRenew;
    }
}
