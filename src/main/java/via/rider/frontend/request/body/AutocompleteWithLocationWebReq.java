/*
 * Address-autocomplete request built from plain strings that extends BaseReq directly, so it
 * carries no whos_asking or city_id.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AutocompleteWithLocationWebReq extends BaseReq {
    private String mKey;
    private String mAddress;
    private String mRadius;
    private String mLocation;
    private String mSessionToken;

    @JsonCreator
    public AutocompleteWithLocationWebReq(@JsonProperty("key") String key, @JsonProperty("address") String address, @JsonProperty("radius") String radius, @JsonProperty("location") String location, String sessionToken) {
        // Passing null client details means the NON_NULL rule in BaseReq drops client_details from
        // the JSON.
        super(null);
        mKey = key;
        mAddress = address;
        mRadius = radius;
        mLocation = location;
        mSessionToken = sessionToken;
    }

    @JsonProperty("address")
    public String getAddress() {
        return mAddress;
    }

    @JsonProperty("key")
    public String getKey() {
        return mKey;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getRadius() {
        return mRadius;
    }

    public String getSessionToken() {
        return mSessionToken;
    }
}
