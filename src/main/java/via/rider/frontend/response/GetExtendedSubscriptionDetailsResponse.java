/*
 * Wraps one ActiveSubscription object under the "subscription" key. Jackson builds it through the
 * creator constructor and ignores unknown keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.rider.ActiveSubscription;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The rider's pass with its full details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExtendedSubscriptionDetailsResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Null when the reply has no "subscription" key or sends null. The object is kept as
     * deserialized, not copied.
     */
    @JsonProperty("subscription")
    private ActiveSubscription subscription;

    /**
     * Passes the uuid up to BaseResponse first, as Java requires, then stores the subscription.
     */
    @JsonCreator
    public GetExtendedSubscriptionDetailsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("subscription") ActiveSubscription subscription) {
        super(uuid);
        this.subscription = subscription;
    }

    @JsonProperty("subscription")
    public ActiveSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(ActiveSubscription subscription) {
        this.subscription = subscription;
    }

}
