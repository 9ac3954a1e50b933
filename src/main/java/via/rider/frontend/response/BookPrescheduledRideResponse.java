/*
 * Holds the reply to booking a prescheduled ride. Jackson builds it from the uuid, the
 * prescheduled_rides list and a single prescheduled_ride. Both may be present, and with Jackson's
 * defaults either one is null when its key is absent.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.PrescheduledRide;
import via.rider.infra.frontend.response.BaseResponse;

public class BookPrescheduledRideResponse extends BaseResponse {

    /**
     * The list and the single ride are kept separately; nothing here links the single ride to an
     * entry of the list.
     */
    private List<PrescheduledRide> prescheduledRides;
    private PrescheduledRide prescheduledRide;

    @JsonCreator
    public BookPrescheduledRideResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("prescheduled_rides") List<PrescheduledRide> prescheduledRides,
            @JsonProperty("prescheduled_ride") PrescheduledRide prescheduledRide) {
        super(uuid);
        this.prescheduledRides = prescheduledRides;
        this.prescheduledRide = prescheduledRide;
    }

    @JsonProperty("prescheduled_ride")
    public PrescheduledRide getPrescheduledRide() {
        return prescheduledRide;
    }

    @JsonProperty("prescheduled_rides")
    public List<PrescheduledRide> getPrescheduledRides() {
        return prescheduledRides;
    }
}
