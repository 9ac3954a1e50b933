/*
 * Jackson-mapped part of a geocoded address, holding a long name, a short name and a list of type
 * tags. GeocodedAddress keeps a list of these.
 */
package via.rider.frontend.entity.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AddressComponent {

    private String mLongName;
    private String mShortName;
    /**
     * Type tags are kept as plain strings with no validation. The list is stored and returned by
     * reference and is null when "types" is absent.
     */
    private List<String> mTypes;

    @JsonCreator
    public AddressComponent(@JsonProperty("long_name") String mLongName, @JsonProperty("short_name") String mShortName,
                            @JsonProperty("types") List<String> mTypes) {
        this.mLongName = mLongName;
        this.mShortName = mShortName;
        this.mTypes = mTypes;
    }

    @JsonProperty("long_name")
    public String getLongName() {
        return mLongName;
    }

    @JsonProperty("short_name")
    public String getShortName() {
        return mShortName;
    }

    @JsonProperty("types")
    public List<String> getTypes() {
        return mTypes;
    }
}
