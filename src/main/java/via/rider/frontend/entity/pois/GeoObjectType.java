/*
 * Describes one POI type read from JSON: its key name, singular and plural display names, icon
 * location, colour, map visibility and a list of subservice names. Every value is kept as the raw
 * string or string list the server sends; nothing is parsed or checked, and absent keys stay null.
 */
package via.rider.frontend.entity.pois;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * A type of POI as the POI service lists it: name, display names and how it is shown on the map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoObjectType implements Serializable {

    /**
     * Read from a different key than display_name, and neither value is derived from the other.
     */
    @JsonProperty("name")
    private String name;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("display_name_plural")
    private String displayNamePlural;
    /**
     * A URL string only; nothing here loads the icon.
     */
    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("color")
    private String color;
    /**
     * A String rather than a boolean, so whatever value the server sends is kept unchanged and
     * callers must interpret it.
     */
    @JsonProperty("display_on_map")
    private String displayOnMap;
    /**
     * May be null when the key is absent, and the setter stores the given list itself, not a copy.
     */
    @JsonProperty("subservices")
    private List<String> subservices;

    public GeoObjectType() {
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty("display_name_plural")
    public String getDisplayNamePlural() {
        return displayNamePlural;
    }

    public void setDisplayNamePlural(String displayNamePlural) {
        this.displayNamePlural = displayNamePlural;
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @JsonProperty("color")
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @JsonProperty("display_on_map")
    public String getDisplayOnMap() {
        return displayOnMap;
    }

    public void setDisplayOnMap(String displayOnMap) {
        this.displayOnMap = displayOnMap;
    }

    @JsonProperty("subservices")
    public List<String> getSubservices() {
        return subservices;
    }

    public void setSubservices(List<String> subservices) {
        this.subservices = subservices;
    }

}
