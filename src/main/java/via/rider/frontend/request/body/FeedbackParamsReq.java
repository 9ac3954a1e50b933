/*
 * Request body that asks for the feedback parameters of one ride, sending its id with the
 * identity, city and client details from WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class FeedbackParamsReq extends WhosAskingReq {

    /**
     * A primitive long, so ride_id is always written, and a missing value reads as 0 under Jackson
     * defaults.
     */
    private long mRideId;

    @JsonCreator
    public FeedbackParamsReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("ride_id") long rideId, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(iInfo, cityId, clientDetails);
        this.mRideId = rideId;
    }

    @JsonProperty("ride_id")
    public long getRideId() {
        return mRideId;
    }

}
