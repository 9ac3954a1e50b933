/*
 * Jackson builds this response for a details request. Its creator passes uuid to BaseResponse and
 * keeps ride_details, which getRideDetails returns and which is null when the field is absent.
 * RideHistoryRepository.getRideDetails turns that null into a RideHistoryException.
 */
package via.rider.features.history.networking;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.frontend.response.BaseResponse;

/** The full details of one past ride. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideHistoryDetailsResponse extends BaseResponse {
    private final RideHistoryRideDetails rideDetails;

    @JsonCreator
    public RideHistoryDetailsResponse(@JsonProperty("uuid") String uuid,
                                      @JsonProperty("ride_details") RideHistoryRideDetails rideDetails) {
        super(uuid);
        this.rideDetails = rideDetails;
    }

    @JsonProperty("ride_details")
    @Nullable
    public RideHistoryRideDetails getRideDetails() {
        return rideDetails;
    }
}
