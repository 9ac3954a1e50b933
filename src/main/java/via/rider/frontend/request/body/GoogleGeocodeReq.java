/*
 * Holds a forward-geocoding query. The address text and key are mapped to JSON as address and key,
 * the session token carries no JsonProperty, and the superclass receives null for client details.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GoogleGeocodeReq extends BaseReq {

    private final String mSessionToken;
    /**
     * Address and key are not final, yet nothing here changes them after construction.
     */
    private String mAddress;
    private String mKey;

    @JsonCreator
    public GoogleGeocodeReq(String sessionToken, @JsonProperty("key") String key,
                            @JsonProperty("address") String address) {
        super(null);
        mSessionToken = sessionToken;
        mKey = key;
        mAddress = address;
    }

    @JsonProperty("address")
    public String getAddress() {
        return mAddress;
    }

    @JsonProperty("key")
    public String getKey() {
        return mKey;
    }

    public String getSessionToken() {
        return mSessionToken;
    }
}
