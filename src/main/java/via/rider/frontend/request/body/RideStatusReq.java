/*
 * Sends an API version, a rider ID and a ride status for one rider. Requester, city and client
 * details are passed on to WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

/**
 * This is a request's forwarded parameters:
 *
 * - api_version
 *
 * - rider_id - Id of rider whose ride status is processed.
 * - ride_status
 */
public class RideStatusReq extends WhosAskingReq {

    private String apiVersion;
    private Long riderId;
    /**
     * An int code with no mapping given here. It defaults to 0 and cannot be null, unlike riderId.
     */
    private int rideStatus;

    /**
     * Takes client details before city ID, the reverse of the super call, so the two are swapped
     * when forwarded. Jackson still matches them by name.
     */
    public RideStatusReq(
            @JsonProperty("whos_asking") WhoAmI whoAmI,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("city_id") Long cityId,
            @JsonProperty("api_version") String apiVersion,
            @JsonProperty("rider_id") Long riderId,
            @JsonProperty("ride_status") int rideStatus) {
        super(whoAmI, cityId, clientDetails);

        this.apiVersion = apiVersion;
        this.riderId = riderId;
        this.rideStatus = rideStatus;
    }

    @JsonProperty("api_version")
    public String getApiVersion() {
        return apiVersion;
    }

    @JsonProperty("ride_status")
    public int getRideStatus() {
        return rideStatus;
    }

    @JsonProperty("rider_id")
    public Long getRiderId() {
        return riderId;
    }


}
