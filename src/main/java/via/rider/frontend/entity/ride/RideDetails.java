package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The rider's current ride: its id, status and the ride itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideDetails implements Serializable {

    @JsonProperty("ride_id")
    private Long rideId;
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

}
