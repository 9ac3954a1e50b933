/*
 * Response body that carries a ride's feedback options under the "feedback_details" key, next to
 * the uuid handed to BaseResponse. Jackson builds it through the annotated constructor and drops
 * unknown keys, and the setter lets code replace the options afterwards.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.ride.RiderFeedbackDetailsOptions;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The feedback options to offer for a ride.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideFeedbackDetailsResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("feedback_details")
    private RiderFeedbackDetailsOptions feedbackDetails;

    /**
     * When the JSON lacks "feedback_details", Jackson passes null here, so getFeedbackDetails
     * returns null rather than an empty options object.
     */
    @JsonCreator
    public RideFeedbackDetailsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("feedback_details") RiderFeedbackDetailsOptions feedbackDetails) {
        super(uuid);
        this.feedbackDetails = feedbackDetails;
    }

    @JsonProperty("feedback_details")
    public RiderFeedbackDetailsOptions getFeedbackDetails() {
        return feedbackDetails;
    }

    public void setFeedbackDetails(RiderFeedbackDetailsOptions feedbackDetails) {
        this.feedbackDetails = feedbackDetails;
    }

}
