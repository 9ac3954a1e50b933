/*
 * Holds feedback parameters returned by the server: the ride supplier, general feedback info and a
 * list of per-star details. Jackson reads them from the ride_supplier, feedback_info and
 * stars_details keys through the annotated constructor, and each getter writes its value back
 * under the same key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.FeedbackInfo;
import via.rider.frontend.entity.ride.FeedbackStarsDetails;
import via.rider.frontend.entity.ride.RideSupplier;
import via.rider.infra.frontend.response.BaseResponse;

public class FeedbackParamsResponse extends BaseResponse {

    private RideSupplier mRideSupplier;
    private FeedbackInfo mFeedbackInfo;
    /**
     * The list arrives under stars_details and is stored as given, keeping the order of the JSON
     * array. With Jackson's defaults it is null when the key is absent.
     */
    private List<FeedbackStarsDetails> mFeedbackStarsDetailsList;

    @JsonCreator
    public FeedbackParamsResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("ride_supplier") RideSupplier rideSupplier,
            @JsonProperty("feedback_info") FeedbackInfo feedbackInfo,
            @JsonProperty("stars_details") List<FeedbackStarsDetails> starsDetails) {
        super(uuid);
        mRideSupplier = rideSupplier;
        mFeedbackInfo = feedbackInfo;
        mFeedbackStarsDetailsList = starsDetails;
    }

    @JsonProperty("feedback_info")
    public FeedbackInfo getFeedbackInfo() {
        return mFeedbackInfo;
    }

    @JsonProperty("stars_details")
    public List<FeedbackStarsDetails> getFeedbackStarsDetailsList() {
        return mFeedbackStarsDetailsList;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return mRideSupplier;
    }
}
