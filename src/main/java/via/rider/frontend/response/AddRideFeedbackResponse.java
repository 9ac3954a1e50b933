/*
 * Holds the server's reply to adding ride feedback. Jackson builds it through the annotated
 * constructor from the uuid, feedback_response_text and feedback_details keys, and the getters
 * write the same keys back when it is serialized.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.ride.RiderFeedbackDetailsOptions;
import via.rider.infra.frontend.response.BaseResponse;

public class AddRideFeedbackResponse extends BaseResponse {

    private String feedbackResponseText;
    private RiderFeedbackDetailsOptions feedbackDetails;

    @JsonCreator
    public AddRideFeedbackResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("feedback_response_text") String feedbackResponseText,
            @JsonProperty("feedback_details") RiderFeedbackDetailsOptions feedbackDetails) {
        super(uuid);
        this.feedbackResponseText = feedbackResponseText;
        this.feedbackDetails = feedbackDetails;
    }

    @JsonProperty("feedback_response_text")
    public String getFeedbackResponseText() {
        return feedbackResponseText;
    }

    /**
     * The getter name differs from the field, but it keeps the feedback_details key, so JSON
     * written from this object matches what the constructor reads.
     */
    @JsonProperty("feedback_details")
    public RiderFeedbackDetailsOptions getRiderFeedbackDetailsOptions() {
        return feedbackDetails;
    }
}
