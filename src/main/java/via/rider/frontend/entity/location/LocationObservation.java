/*
 * Carries one location sample as a JSON-mapped bean: Jackson fills the fields through the no-arg
 * constructor and setters, and each getter repeats its field's key so that writing the object uses
 * the same snake-case names. Unknown keys are skipped on read.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One observation of the device's location sent with the heartbeat: where, when and how accurate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationObservation implements Serializable {

    @JsonProperty("latlng")
    private ViaLatLng latLng;
    /**
     * Boxed, like the other numbers here, so a missing key leaves null instead of zero; the unit
     * is not fixed by this class.
     */
    @JsonProperty("timestamp")
    private Long timestamp;
    @JsonProperty("accuracy")
    private Float accuracy;
    @JsonProperty("bearing")
    private Float bearing;
    @JsonProperty("speed")
    private Float speed;

    /**
     * Jackson needs this constructor: it builds the object empty and then sets each key that is
     * present.
     */
    public LocationObservation() {
    }

    @JsonProperty("latlng")
    public ViaLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ViaLatLng latLng) {
        this.latLng = latLng;
    }

    @JsonProperty("timestamp")
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @JsonProperty("accuracy")
    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    @JsonProperty("bearing")
    public Float getBearing() {
        return bearing;
    }

    public void setBearing(Float bearing) {
        this.bearing = bearing;
    }

    @JsonProperty("speed")
    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

}
