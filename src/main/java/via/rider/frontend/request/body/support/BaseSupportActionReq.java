/*
 * Jackson request body for support-action calls. The constructor hands whos_asking, client_details
 * and city_id to the superclass and keeps api_version and an optional ride_id here. Subclasses
 * such as GetSupportActionsListReq and SupportActionIdReq pass their five shared values straight
 * through this constructor.
 */
package via.rider.frontend.request.body.support;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.WhosAskingReq;

public class BaseSupportActionReq extends WhosAskingReq {

    private String mApiVersion;

    /**
     * Jackson leaves this out of the JSON when it is null, so a request that isn't tied to a ride
     * has no ride_id key.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("ride_id")
    private Long mRideId;

    @JsonCreator
    public BaseSupportActionReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("client_details") ClientDetails clientDetails,
                                @JsonProperty("city_id") Long cityId, @JsonProperty("api_version") String apiVersion,
                                @JsonProperty("ride_id") Long rideId) {
        // The superclass takes the city id before the client details, which is the reverse of this
        // constructor's parameter order.
        super(whosAsking, cityId, clientDetails);
        this.mApiVersion = apiVersion;
        this.mRideId = rideId;
    }

    @JsonProperty("api_version")
    public String getApiVersion() {
        return mApiVersion;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("ride_id")
    public Long getRideId() {
        return mRideId;
    }
}
