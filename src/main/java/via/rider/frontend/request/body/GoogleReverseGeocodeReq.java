/*
 * Holds a reverse-geocoding query whose point arrives as a ready-made latlng string, together with
 * a key and a session token. Unlike the directions request, no coordinate formatting is done here,
 * and client details are null.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GoogleReverseGeocodeReq extends BaseReq {

    private final String mSessionToken;
    private String mKey;
    private String mLatLng;

    @JsonCreator
    public GoogleReverseGeocodeReq(String sessionToken, @JsonProperty("key") String key,
                                   @JsonProperty("latlng") String latLng) {
        super(null);
        mSessionToken = sessionToken;
        mKey = key;
        mLatLng = latLng;
    }

    @JsonProperty("key")
    public String getKey() {
        return mKey;
    }

    @JsonProperty("latlng")
    public String getLatLng() {
        return mLatLng;
    }

    public String getSessionToken() {
        return mSessionToken;
    }
}
