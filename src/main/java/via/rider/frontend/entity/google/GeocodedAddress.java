/*
 * Jackson-mapped geocoding result: address components, formatted address, a short display name, a
 * partial-match flag, a place id, geometry and type tags. The constructor fills in the short name
 * from the formatted address when needed, so getShortName() is non-null whenever either value was
 * supplied.
 */
package via.rider.frontend.entity.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GeocodedAddress {
    private List<AddressComponent> mAddressComponents;
    private String mFormattedAddress;
    private String mShortName;
    /**
     * A primitive, so a missing "partial_match" key reads as false.
     */
    private boolean mPartialMatch;
    private String mPlaceId;
    private Geometry mGeometry;
    private List<String> mTypes;

    @JsonCreator
    public GeocodedAddress(@JsonProperty("address_components") List<AddressComponent> mAddressComponents,
                           @JsonProperty("formatted_address") String mFormattedAddress,
                           @JsonProperty("short_name") String shortName,
                           @JsonProperty("partial_match") boolean mPartialMatch,
                           @JsonProperty("place_id") String mPlaceId,
                           @JsonProperty("geometry") Geometry mGeometry,
                           @JsonProperty("types") List<String> mTypes) {
        this.mAddressComponents = mAddressComponents;
        this.mFormattedAddress = mFormattedAddress;
        // Fallback example: if the input has "formatted_address": "1 Main St" and no "short_name",
        // the short name becomes "1 Main St". An empty string is not null, so a "short_name" of ""
        // is kept.
        this.mShortName = shortName != null ? shortName : mFormattedAddress;
        this.mPartialMatch = mPartialMatch;
        this.mPlaceId = mPlaceId;
        this.mGeometry = mGeometry;
        this.mTypes = mTypes;
    }

    @JsonProperty("address_components")
    public List<AddressComponent> getAddressComponents() {
        return mAddressComponents;
    }

    @JsonProperty("formatted_address")
    public String getFormattedAddress() {
        return mFormattedAddress;
    }

    @JsonProperty("geometry")
    public Geometry getGeometry() {
        return mGeometry;
    }

    @JsonProperty("place_id")
    public String getPlaceId() {
        return mPlaceId;
    }

    /**
     * Because of the constructor fallback, the value written to "short_name" may be the formatted
     * address rather than the value that was read.
     */
    @JsonProperty("short_name")
    public String getShortName() {
        return mShortName;
    }

    @JsonProperty("types")
    public List<String> getTypes() {
        return mTypes;
    }

    @JsonProperty("partial_match")
    public boolean isPartialMatch() {
        return mPartialMatch;
    }
}
