/*
 * Request body that carries one ride id, which Jackson reads and writes under the JSON name
 * ride_id.
 */
package via.rider.features.history.networking;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RideHistoryDetailsReq {

    private long mRideId;


    @JsonCreator
    public RideHistoryDetailsReq(@JsonProperty("ride_id") long rideId) {
        mRideId = rideId;
    }

    @JsonProperty("ride_id")
    public long getRideId() {
        return mRideId;
    }
}
