/*
 * A mutable latitude and longitude pair that Jackson reads and writes as "lat" and "lng". It
 * converts to Google's LatLng and to the polygon feature's LatLng, checks itself for usable
 * coordinates and formats itself as a "lat,lng" query string. Equality and hashing use the exact
 * double values.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Objects;

public class ViaLatLng implements Serializable {

    private double lat;
    private double lng;

    /**
     * Leaves both coordinates at 0, which isValid rejects until both setters have run.
     */
    public ViaLatLng() {

    }

    @JsonCreator
    public ViaLatLng(@JsonProperty("lat") double lat, @JsonProperty("lng") double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public ViaLatLng(LatLng googleLatLng) {
        this.lat = googleLatLng.latitude;
        this.lng = googleLatLng.longitude;
    }

    public static ViaLatLng fromGoogle(LatLng googleLatLng) {
        return new ViaLatLng(googleLatLng.latitude, googleLatLng.longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViaLatLng viaLatLng = (ViaLatLng) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==; the
        // boxed hashing in hashCode agrees with this.
        return Double.compare(viaLatLng.lat, lat) == 0 && Double.compare(viaLatLng.lng, lng) == 0;
    }

    @JsonIgnore
    public LatLng getGoogleStyleLatLng() {
        // A new object on every call. Google's LatLng clamps latitude to -90..90 and wraps
        // longitude into -180..180, so out-of-range values come back changed.
        return new LatLng(lat, lng);
    }

    @JsonProperty("lat")
    public double getLat() {
        return lat;
    }

    @JsonProperty("lng")
    public double getLng() {
        return lng;
    }

    @JsonIgnore
    public via.rider.features.polygons.LatLng getPolygonStyleLatLng() {
        return new via.rider.features.polygons.LatLng(lat, lng);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lng);
    }

    /**
     * Zero counts as unset: (0, 34.8) fails because lat is 0, and (32.1, 190) fails the longitude
     * range. NaN fails every range comparison, so it is invalid too.
     */
    public boolean isValid() {
        // Both coordinates must be non-zero and within range
        return lat != 0 && lng != 0 &&
                (lat >= -90 && lat <= 90) && (lng >= -180 && lng <= 180);
    }

    @JsonProperty("lat")
    public void setLat(double lat) {
        this.lat = lat;
    }

    @JsonProperty("lng")
    public void setLng(double lng) {
        this.lng = lng;
    }

    public String toQuery() {
        // Callers must handle null, which any point failing isValid gives.
        if (!isValid())
            return null;
        // %s formats each double with Double.toString regardless of locale, so (32.08, 34.78)
        // gives "32.08,34.78".
        return String.format("%s,%s", getLat(), getLng());
    }

    @Override
    public String toString() {
        return "LatLng{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
