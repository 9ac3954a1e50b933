/*
 * Describes the rider's current ride as the backend sends it, decoded by Jackson from snake_case
 * keys with unknown keys skipped. The first group of fields has getters and setters. The trip,
 * driver, vehicle, legs and tip fields have getters only and are filled straight into their
 * annotated private fields. Driver, Van and Leg are small nested holders with public fields. Every
 * value starts null and stays null when its key is missing.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The rider's current ride: its id, status and the ride itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideDetails implements Serializable {

    @JsonProperty("ride_id")
    private Long rideId;
    /**
     * Jackson matches the status string to a RideStatus constant by name. A string that matches
     * none fails decoding unless the mapper is set otherwise, because ignoreUnknown covers unknown
     * keys, not unknown enum values.
     */
    @JsonProperty("ride_status")
    private RideStatus rideStatus;
    @JsonProperty("ride_supplier")
    private RideSupplier rideSupplier;
    @JsonProperty("ride_info")
    private RideInfo rideInfo;

    public RideDetails() {
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }

    public void setRideId(Long rideId) {
        this.rideId = rideId;
    }

    @JsonProperty("ride_status")
    public RideStatus getRideStatus() {
        return rideStatus;
    }

    public void setRideStatus(RideStatus rideStatus) {
        this.rideStatus = rideStatus;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }

    public void setRideSupplier(RideSupplier rideSupplier) {
        this.rideSupplier = rideSupplier;
    }

    @JsonProperty("ride_info")
    public RideInfo getRideInfo() {
        return rideInfo;
    }

    public void setRideInfo(RideInfo rideInfo) {
        this.rideInfo = rideInfo;
    }

    /** Set when the driver reported the rider as a no-show; shown to the rider as a dialog. */
    @JsonProperty("no_show_message")
    private String noShowMessage;

    @JsonProperty("no_show_message")
    public String getNoShowMessage() {
        return noShowMessage;
    }

    public void setNoShowMessage(String noShowMessage) {
        this.noShowMessage = noShowMessage;
    }

    /** The ride's trip and type, its driver and vehicle, its legs and whether a tip can be given. */
    @JsonProperty("trip_id")
    private Long tripId;
    @JsonProperty("ride_type")
    private String rideType;
    @JsonProperty("driver_info")
    private Driver driverInfo;
    @JsonProperty("van_info")
    private Van vanInfo;
    @JsonProperty("legs_info")
    private List<Leg> legsInfo;
    @JsonProperty("tip_available")
    private Boolean tipAvailable;

    /**
     * These getters have no annotation but share the fields' names, so Jackson writes each one
     * under its field's snake_case key; getTripId, for example, is written under trip_id.
     */
    public Long getTripId() {
        return tripId;
    }

    public String getRideType() {
        return rideType;
    }

    public Driver getDriverInfo() {
        return driverInfo;
    }

    public Van getVanInfo() {
        return vanInfo;
    }

    public List<Leg> getLegsInfo() {
        return legsInfo;
    }

    public Boolean getTipAvailable() {
        return tipAvailable;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Driver implements Serializable {
        @JsonProperty("driver_id")
        public Long driverId;
        @JsonProperty("name")
        public String name;
        @JsonProperty("phone")
        public String phone;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Van implements Serializable {
        @JsonProperty("van_id")
        public Long vanId;
        @JsonProperty("license_plate")
        public String licensePlate;
        @JsonProperty("description")
        public String description;
    }

    /**
     * One leg of a multi-leg ride, with its own ride id and status, each decoded like the outer
     * ones. The list keeps the order the backend sent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Leg implements Serializable {
        @JsonProperty("ride_id")
        public Long rideId;
        @JsonProperty("ride_status")
        public RideStatus rideStatus;
    }

}
