/*
 * Wraps the saved RiderProfile under the "rider_profile" key; Jackson calls the annotated
 * constructor, which passes the uuid up to BaseResponse, and serialization writes the profile back
 * under the same key through the getter.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.rider.RiderProfile;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to a profile update: the rider's profile as saved.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateProfileResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("rider_profile")
    private RiderProfile riderProfile;

    @JsonCreator
    public UpdateProfileResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("rider_profile") RiderProfile riderProfile) {
        super(uuid);
        this.riderProfile = riderProfile;
    }

    /**
     * Null when the answer had no "rider_profile"; setRiderProfile replaces the object without
     * touching the uuid.
     */
    @JsonProperty("rider_profile")
    public RiderProfile getRiderProfile() {
        return riderProfile;
    }

    public void setRiderProfile(RiderProfile riderProfile) {
        this.riderProfile = riderProfile;
    }

}
