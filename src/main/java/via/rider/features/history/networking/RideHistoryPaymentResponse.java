package via.rider.features.history.networking;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.infra.frontend.response.BaseResponse;

/**
 * One page of the rider's payment history, newest first. nextStartTs is the start_ts to ask for
 * the next page; null when this was the last one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideHistoryPaymentResponse extends BaseResponse {
    private final List<RideHistoryPaymentEvent> paymentEvents;
    private final Double nextStartTs;

    @JsonCreator
    public RideHistoryPaymentResponse(@JsonProperty("uuid") String uuid,
                                      @JsonProperty("payment_events") List<RideHistoryPaymentEvent> paymentEvents,
                                      @JsonProperty("next_start_ts") Double nextStartTs) {
        super(uuid);
        this.paymentEvents = paymentEvents;
        this.nextStartTs = nextStartTs;
    }

    @JsonProperty("payment_events")
    @Nullable
    public List<RideHistoryPaymentEvent> getPaymentEvents() {
        return paymentEvents;
    }

    @JsonProperty("next_start_ts")
    @Nullable
    public Double getNextStartTs() {
        return nextStartTs;
    }
}
