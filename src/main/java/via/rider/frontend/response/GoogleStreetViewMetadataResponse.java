/*
 * Carries street view metadata for a point. The creator constructor reads the location, status and
 * panorama id from JSON and passes the uuid to the base response, and the getters return each
 * field under its key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.directions.Status;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.infra.frontend.response.BaseResponse;

public class GoogleStreetViewMetadataResponse extends BaseResponse {

    private ViaLatLng mLocation;
    /**
     * Uses the Status type from the directions package, not the one from the google package that
     * the geocoding replies use.
     */
    private Status mStatus;
    private String mPanoId;

    @JsonCreator
    public GoogleStreetViewMetadataResponse(@JsonProperty("uuid") String uuid,
                                            @JsonProperty("location") ViaLatLng location,
                                            @JsonProperty("status") Status status,
                                            @JsonProperty("pano_id") String panoId) {
        super(uuid);
        mLocation = location;
        mStatus = status;
        mPanoId = panoId;
    }

    @JsonProperty("location")
    public ViaLatLng getLocation() {
        return mLocation;
    }

    @JsonProperty("pano_id")
    public String getPanoId() {
        return mPanoId;
    }

    @JsonProperty("status")
    public Status getStatus() {
        return mStatus;
    }

}
