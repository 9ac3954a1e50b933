/*
 * Request body that sends an updated rider profile beside the WhosAskingReq fields. The profile is
 * set once in the constructor and written under updated_rider_profile.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.rider.RiderProfile;

public class UpdateProfileReq extends WhosAskingReq {

    private final RiderProfile riderProfile;

    /**
     * The city id comes second but the client details come last here, so they are reordered for
     * the WhosAskingReq call. A null profile is accepted unchanged.
     */
    @JsonCreator
    public UpdateProfileReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                            @JsonProperty("city_id") Long cityId,
                            @JsonProperty("updated_rider_profile") RiderProfile riderProfile,
                            @JsonProperty("client_details") ClientDetails clientDetails) {

        super(whosAsking, cityId, clientDetails);
        this.riderProfile = riderProfile;
    }

    @JsonProperty("updated_rider_profile")
    public RiderProfile getRiderProfile() {
        return riderProfile;
    }

}
