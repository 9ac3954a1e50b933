/*
 * Request body that turns one named feature toggle on or off, sent with the identity, city and
 * client details from WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class FeatureToggleStateReq extends WhosAskingReq {
    private String mFeatureToggleName;
    /**
     * A primitive boolean, so feature_state is always written, and a missing JSON value reads as
     * false under Jackson defaults.
     */
    private boolean mState;

    @JsonCreator
    public FeatureToggleStateReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("feature_name") String featureToggleName, @JsonProperty("feature_state") boolean state, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(iInfo, cityId, clientDetails);
        mFeatureToggleName = featureToggleName;
        mState = state;
    }

    /**
     * The name has no inclusion rule, so a null name is still sent as feature_name null.
     */
    @JsonProperty("feature_name")
    public String getFeatureToggleName() {
        return mFeatureToggleName;
    }

    @JsonProperty("feature_state")
    public boolean isState() {
        return mState;
    }
}
