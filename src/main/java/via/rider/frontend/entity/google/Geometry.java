/*
 * Jackson-mapped location data for a geocoded address: an optional bounds rectangle, a point
 * location, a location-type value and a viewport rectangle. GeocodedAddress holds one of these,
 * and both rectangles use Bounds.
 */
package via.rider.frontend.entity.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.ViaLatLng;

public class Geometry {
    private Bounds mBounds;
    private ViaLatLng mLocation;
    /**
     * Read from "location_type" using the nested enum below.
     */
    private GoogleLocationType mLocationType;
    private Bounds mViewport;

    @JsonCreator
    public Geometry(@JsonProperty("bounds") Bounds mBounds, @JsonProperty("location") ViaLatLng mLocation,
                    @JsonProperty("location_type") GoogleLocationType mLocationType,
                    @JsonProperty("viewport") Bounds mViewport) {
        this.mBounds = mBounds;
        this.mLocation = mLocation;
        this.mLocationType = mLocationType;
        this.mViewport = mViewport;
    }

    @JsonProperty("bounds")
    public Bounds getBounds() {
        return mBounds;
    }

    @JsonProperty("location")
    public ViaLatLng getLocation() {
        return mLocation;
    }

    @JsonProperty("location_type")
    public GoogleLocationType getLocationType() {
        return mLocationType;
    }

    @JsonProperty("viewport")
    public Bounds getViewport() {
        return mViewport;
    }

    /**
     * Jackson matches this enum by constant name by default, so the JSON value must be exactly one
     * of these four names, such as "ROOFTOP". With default settings, any other value makes
     * deserialization fail.
     */
    public enum GoogleLocationType {
        ROOFTOP,
        RANGE_INTERPOLATED,
        GEOMETRIC_CENTER,
        APPROXIMATE
    }
}
