/*
 * Wraps the server's list of prescheduled rides together with the response uuid handed to
 * BaseResponse. Jackson builds it through the constructor, and the getter writes the list back
 * under the same prescheduled_rides key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.PrescheduledRide;
import via.rider.infra.frontend.response.BaseResponse;

public class PrescheduledRidesResponse extends BaseResponse {

    private List<PrescheduledRide> prescheduledRides;

    @JsonCreator
    public PrescheduledRidesResponse(@JsonProperty("uuid") String uuid,
                                     @JsonProperty("prescheduled_rides") List<PrescheduledRide> prescheduledRides) {
        super(uuid);
        this.prescheduledRides = prescheduledRides;
    }

    @JsonProperty("prescheduled_rides")
    public List<PrescheduledRide> getPrescheduledRides() {
        return prescheduledRides;
    }
}
