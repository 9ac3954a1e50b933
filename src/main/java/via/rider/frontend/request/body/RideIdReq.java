/*
 * Request body that carries a single ride id beside the WhosAskingReq fields. It is built directly
 * in code, since its constructor has no Jackson creator marker.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class RideIdReq extends WhosAskingReq {

    /**
     * NON_NULL drops a null ride id from the written JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("ride_id")
    private Long mRideId;

    public RideIdReq(Long rideId, WhoAmI whosAsking, Long cityId, ClientDetails clientDetails) {
        super(whosAsking, cityId, clientDetails);
        this.mRideId = rideId;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return mRideId;
    }
}
