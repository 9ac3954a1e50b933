/*
 * Summarizes a rider's completed rides. The creator constructor reads the count and the
 * last-completion timestamp from JSON into final fields, and the getters write them back under the
 * same keys even though their Java names differ.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.frontend.response.BaseResponse;

public class GetRidesSummaryResponse extends BaseResponse {

    private final double lastCompletedRideTs;
    private final int numOfCompletedRides;

    /**
     * Both values are primitives, so under Jackson's default settings a missing key yields 0 or
     * 0.0 instead of failing, which reads the same as a real zero.
     */
    @JsonCreator
    public GetRidesSummaryResponse(@JsonProperty("uuid") String uuid,
                                   @JsonProperty("num_of_completed_rides") int ridesCount,
                                   @JsonProperty("last_completed_ride_ts") double lastRideTs) {
        super(uuid);
        numOfCompletedRides = ridesCount;
        lastCompletedRideTs = lastRideTs;
    }

    @JsonProperty("last_completed_ride_ts")
    public double getLastRideTs() {
        return lastCompletedRideTs;
    }

    @JsonProperty("num_of_completed_rides")
    public int getRidesCount() {
        return numOfCompletedRides;
    }

}
