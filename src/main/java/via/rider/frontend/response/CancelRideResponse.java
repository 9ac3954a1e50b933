/*
 * Holds the reply to a ride cancellation. Jackson fills the cancellation details and the feedback
 * options from the cancellation and feedback_details keys through the annotated constructor, and
 * the getters write the same keys back.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.ride.RideCancellation;
import via.rider.frontend.entity.ride.RiderFeedbackDetailsOptions;
import via.rider.infra.frontend.response.BaseResponse;

public class CancelRideResponse extends BaseResponse {

    private RideCancellation cancellation;
    /**
     * Uses the same RiderFeedbackDetailsOptions type, under the same feedback_details key, that
     * AddRideFeedbackResponse carries.
     */
    private RiderFeedbackDetailsOptions feedbackDetails;

    @JsonCreator
    public CancelRideResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("cancellation") RideCancellation cancellation,
            @JsonProperty("feedback_details") RiderFeedbackDetailsOptions feedbackDetails) {
        super(uuid);
        this.cancellation = cancellation;
        this.feedbackDetails = feedbackDetails;
    }

    @JsonProperty("cancellation")
    public RideCancellation getCancellation() {
        return cancellation;
    }

    @JsonProperty("feedback_details")
    public RiderFeedbackDetailsOptions getFeedbackDetails() {
        return feedbackDetails;
    }
}
