/*
 * Holds a web geocoding reply whose address entries arrive under "predictions" instead of
 * "results". The creator constructor stores them together with the status, and the getters return
 * both unchanged.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.google.GeocodedAddressWeb;
import via.rider.frontend.entity.google.Status;
import via.rider.infra.frontend.response.BaseResponse;

public class GoogleGeocodeWebResponse extends BaseResponse {

    private Status mStatus;
    private List<GeocodedAddressWeb> mGeocodedAddresses;

    @JsonCreator
    public GoogleGeocodeWebResponse(@JsonProperty("uuid") String uuid,
                                    @JsonProperty("status") Status status,
                                    @JsonProperty("predictions") List<GeocodedAddressWeb> geocodedAddresses) {
        super(uuid);
        mStatus = status;
        mGeocodedAddresses = geocodedAddresses;
    }

    /**
     * Returns the list as received; it is null when the "predictions" key was absent.
     */
    @JsonProperty("predictions")
    public List<GeocodedAddressWeb> getGeocodedAddressList() {
        return mGeocodedAddresses;
    }

    @JsonProperty("status")
    @Nullable
    public Status getStatus() {
        return mStatus;
    }
}
