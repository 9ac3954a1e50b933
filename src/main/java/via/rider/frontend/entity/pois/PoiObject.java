/*
 * Holds one point of interest decoded by Jackson from the POI service's JSON, using the snake_case
 * keys in the annotations. Each private field and its getter carry the same key, so reading and
 * writing use one name. The class-level ignoreUnknown skips keys that have no field instead of
 * failing. Nested data goes through PoiObjectData, whose related-object list holds further
 * PoiObject instances, so the tree is as deep as the JSON sends. Every field starts null and stays
 * null when its key is missing.
 */
package via.rider.frontend.entity.pois;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;
import via.rider.frontend.entity.location.ViaLatLng;

/**
 * A geo object (POI) as the POI service answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoiObject implements Serializable {

    /**
     * Every value is a boxed or reference type, so a key absent from the answer leaves null rather
     * than a default, and callers must check before use.
     */
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type_name")
    private String typeName;
    @JsonProperty("address")
    private String address;
    @JsonProperty("latlng")
    private ViaLatLng latLng;
    /**
     * Holds the list Jackson built; the setter keeps the caller's reference, so later changes to
     * that list show through this object.
     */
    @JsonProperty("subservices")
    private List<String> subservices;
    @JsonProperty("object_data")
    private PoiObjectData objectData;
    /** A public-transport station's hub type (HubType's server name). */
    @JsonProperty("hub_type")
    private String hubType;
    /** A station's accessibility: a StationAccessibilityStatus name, and the page that tells more. */
    @JsonProperty("accessibility_status")
    private String accessibilityStatus;
    @JsonProperty("accessibility_url")
    private String accessibilityUrl;

    public PoiObject() {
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

    @JsonProperty("type_name")
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("latlng")
    public ViaLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ViaLatLng latLng) {
        this.latLng = latLng;
    }

    @JsonProperty("subservices")
    public List<String> getSubservices() {
        return subservices;
    }

    public void setSubservices(List<String> subservices) {
        this.subservices = subservices;
    }

    @JsonProperty("object_data")
    public PoiObjectData getObjectData() {
        return objectData;
    }

    public void setObjectData(PoiObjectData objectData) {
        this.objectData = objectData;
    }

    /**
     * hub_type, accessibility_status and accessibility_url have no setters. Jackson fills them
     * straight into the annotated private fields, so in code they can only be set by
     * deserialization.
     */
    @JsonProperty("hub_type")
    public String getHubType() {
        return hubType;
    }

    @JsonProperty("accessibility_status")
    public String getAccessibilityStatus() {
        return accessibilityStatus;
    }

    @JsonProperty("accessibility_url")
    public String getAccessibilityUrl() {
        return accessibilityUrl;
    }

}
