/*
 * Pairs a point with the two texts shown for it to the rider; Jackson reads and writes it by its
 * snake-case keys and ignores unknown ones.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A location as the rider sees it: coordinates with a short and a full description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVisibleLocation implements Serializable {

    @JsonProperty("latlng")
    private ViaLatLng latLng;
    /**
     * Independent of description: neither text is derived from the other, and either may be null
     * when its key is absent.
     */
    @JsonProperty("short_description")
    private String shortDescription;
    @JsonProperty("description")
    private String description;

    /**
     * Used by Jackson to create the instance before each present key is applied through the
     * setters.
     */
    public UserVisibleLocation() {
    }

    @JsonProperty("latlng")
    public ViaLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ViaLatLng latLng) {
        this.latLng = latLng;
    }

    @JsonProperty("short_description")
    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
