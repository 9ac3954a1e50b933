/*
 * Holds a Google point with boxed coordinates, so an absent lat or lng stays null. Jackson reads
 * it through the two-argument @JsonCreator constructor. The empty constructor and the setters let
 * a point be built one field at a time.
 */
package via.rider.frontend.entity.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A point as Google's APIs give it: latitude and longitude.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements Serializable {

    @JsonProperty("lat")
    private Double lat;
    @JsonProperty("lng")
    private Double lng;

    public Location() {
    }

    @JsonCreator
    public Location(@JsonProperty("lat") Double lat,
            @JsonProperty("lng") Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @JsonProperty("lat")
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    @JsonProperty("lng")
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

}
