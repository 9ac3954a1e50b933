/*
 * Holds the payload for a rider who already has an account: an identity under "whos_asking" and
 * tokens under "rider_tokens". Jackson builds it through the annotated constructor, and either
 * part is left out of written JSON when it is null.
 */
package via.rider.frontend.entity.weblogin;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.features.authentication.jwt.data.network.model.RiderTokens;
import via.rider.frontend.entity.auth.WhoAmI;

public class ExistingRiderAccount implements Serializable {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("whos_asking")
    private WhoAmI mWhosAsking;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("rider_tokens")
    private RiderTokens mRiderTokens;

    /**
     * Either argument may be null when its key is absent, and the matching getter then returns
     * null.
     */
    @JsonCreator
    public ExistingRiderAccount(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                @JsonProperty("rider_tokens") RiderTokens riderTokens) {
        mWhosAsking = whosAsking;
        mRiderTokens = riderTokens;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("rider_tokens")
    public RiderTokens getRiderTokens() {
        return mRiderTokens;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("whos_asking")
    public WhoAmI getWhosAsking() {
        return mWhosAsking;
    }
}
