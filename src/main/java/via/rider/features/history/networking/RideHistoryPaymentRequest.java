/*
 * Request body for a page of payment history events, mapped by Jackson. The fields start_ts,
 * number_of_events and sub_services come from the constructor, while support_subscription_events
 * is always written as true.
 */
package via.rider.features.history.networking;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RideHistoryPaymentRequest {

    private double mStartTs;
    private int mCount;

    /**
     * Stored as passed, including null; the constructor does not copy the list.
     */
    private List<String> mSubServices;

    @JsonCreator
    public RideHistoryPaymentRequest(@JsonProperty("start_ts") double startTs,
                                     @JsonProperty("number_of_events") int count,
                                     @JsonProperty("sub_services") List<String> subServices) {

        mStartTs = startTs;
        mCount = count;
        mSubServices = subServices;
    }

    @JsonProperty("number_of_events")
    public int getCount() {
        return mCount;
    }

    @JsonProperty("start_ts")
    public double getStartTs() {
        return mStartTs;
    }

    @JsonProperty("sub_services")
    public List<String> getSubServices() {
        return mSubServices;
    }

    /**
     * No field or constructor parameter backs this value, so every serialized request sends true.
     */
    @JsonProperty("support_subscription_events")
    public boolean isSupportSubscription() {
        return true;
    }
}
