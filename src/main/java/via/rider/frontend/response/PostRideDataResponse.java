/*
 * Built by Jackson through the creator constructor from "ride_id", "feedback_details" and
 * "tipping", and written back under those keys by the annotated getters. Unknown keys are skipped.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.ride.RiderFeedbackDetailsOptions;
import via.rider.frontend.entity.ride.TippingObject;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * What the app offers after a ride: feedback options and tipping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostRideDataResponse extends BaseResponse implements java.io.Serializable {

    /**
     * A boxed Long, so a missing "ride_id" stays null. Unboxing it unchecked throws
     * NullPointerException.
     */
    @JsonProperty("ride_id")
    private Long rideId;
    /**
     * Null when the reply carries no "feedback_details". The object is stored as deserialized.
     */
    @JsonProperty("feedback_details")
    private RiderFeedbackDetailsOptions feedbackDetails;
    /**
     * Tipping and feedback are independent fields, so either can be null while the other is set.
     */
    @JsonProperty("tipping")
    private TippingObject tipping;

    /**
     * No argument is validated. Each value is stored as given once the uuid is passed to
     * BaseResponse.
     */
    @JsonCreator
    public PostRideDataResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("ride_id") Long rideId,
            @JsonProperty("feedback_details") RiderFeedbackDetailsOptions feedbackDetails,
            @JsonProperty("tipping") TippingObject tipping) {
        super(uuid);
        this.rideId = rideId;
        this.feedbackDetails = feedbackDetails;
        this.tipping = tipping;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }

    public void setRideId(Long rideId) {
        this.rideId = rideId;
    }

    @JsonProperty("feedback_details")
    public RiderFeedbackDetailsOptions getFeedbackDetails() {
        return feedbackDetails;
    }

    public void setFeedbackDetails(RiderFeedbackDetailsOptions feedbackDetails) {
        this.feedbackDetails = feedbackDetails;
    }

    @JsonProperty("tipping")
    public TippingObject getTipping() {
        return tipping;
    }

    public void setTipping(TippingObject tipping) {
        this.tipping = tipping;
    }

}
