/*
 * Maps one POI entry from JSON: id, name, address, kind and position. Unknown keys are ignored,
 * and every field stays null when its key is missing.
 */
package via.rider.frontend.entity.location.poi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.location.ViaLatLng;
import java.io.Serializable;

/**
 * A point of interest (the old form of the POI list).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointOfInterest implements Serializable {

    /**
     * Kept as the server's string; nothing here parses or checks its format.
     */
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
    /**
     * With Jackson's default settings the string must match a PoiType constant name exactly, and
     * any other value fails the read.
     */
    @JsonProperty("type")
    private PoiType type;
    @JsonProperty("latlng")
    private ViaLatLng latLng;

    /**
     * Lets Jackson create the object before setting the keys that are present.
     */
    public PointOfInterest() {
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("type")
    public PoiType getType() {
        return type;
    }

    public void setType(PoiType type) {
        this.type = type;
    }

    @JsonProperty("latlng")
    public ViaLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ViaLatLng latLng) {
        this.latLng = latLng;
    }

}
