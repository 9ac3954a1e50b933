/*
 * Builds one path point from a JSON object with lat and lng keys, adds no fields of its own, and
 * passes both coordinates straight to the ViaLatLng constructor.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.ViaLatLng;

/**
 * One point of a route's path.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoutePoint extends ViaLatLng {

    /**
     * With Jackson's default settings, a missing lat or lng reads as 0.0 because both are
     * primitive doubles.
     */
    @JsonCreator
    public RoutePoint(@JsonProperty("lat") double lat, @JsonProperty("lng") double lng) {
        super(lat, lng);
    }
}
