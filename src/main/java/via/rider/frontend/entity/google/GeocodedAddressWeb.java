/*
 * Jackson-mapped address suggestion made of a description, a place id and a data-source string,
 * all read and written under the same snake_case keys.
 */
package via.rider.frontend.entity.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GeocodedAddressWeb {
    /**
     * The constructor parameter is named description, not mDescription, but it still fills this
     * field from the "description" key.
     */
    private String mDescription;
    private String mPlaceId;
    private String mDataSource;

    @JsonCreator
    public GeocodedAddressWeb(@JsonProperty("description") String description, @JsonProperty("place_id") String mPlaceId,
                              @JsonProperty("data_source") String mDataSource) {
        this.mDescription = description;
        this.mPlaceId = mPlaceId;
        this.mDataSource = mDataSource;
    }

    @JsonProperty("data_source")
    public String getDataSource() {
        return mDataSource;
    }

    @JsonProperty("description")
    public String getDescription() {
        return mDescription;
    }

    @JsonProperty("place_id")
    public String getPlaceId() {
        return mPlaceId;
    }
}
