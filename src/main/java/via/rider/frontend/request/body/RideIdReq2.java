/*
 * Adds a single ride ID, written as ride_id, to the requester, city and client details of
 * WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class RideIdReq2 extends WhosAskingReq{

    /**
     * Boxed Long, so a missing ride ID stays null.
     */
    private final Long rideId;

    public RideIdReq2(
            WhoAmI whoAmI,
            Long cityId,
            ClientDetails clientDetails,
            @JsonProperty("ride_id") Long ride_id) {

        super(whoAmI, cityId, clientDetails);

        rideId = ride_id;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }
}
