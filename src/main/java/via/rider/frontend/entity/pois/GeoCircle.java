/*
 * Describes a map circle read from JSON: a center of the google Location type and a radius, with
 * unknown keys skipped.
 */
package via.rider.frontend.entity.pois;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import via.rider.frontend.entity.google.Location;

/**
 * A circle on the map: centre and radius in metres.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoCircle implements Serializable {

    @JsonProperty("center")
    private Location center;
    /**
     * Boxed, so a missing radius reads as null; nothing here checks that it is positive.
     */
    @JsonProperty("radius")
    private Double radius;

    /**
     * Used by Jackson before the setters apply each key that is present.
     */
    public GeoCircle() {
    }

    @JsonProperty("center")
    public Location getCenter() {
        return center;
    }

    public void setCenter(Location center) {
        this.center = center;
    }

    @JsonProperty("radius")
    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

}
