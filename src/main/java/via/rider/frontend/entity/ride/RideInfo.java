/*
 * Carries a ride's pickup and drop-off, passenger count, cost and leg previews, decoded by Jackson
 * with unknown keys skipped. Both RideProposal and RideDetails nest it under their ride_info key.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;
import via.rider.frontend.entity.ride.recurring.LegPreview;

/**
 * A ride as a proposal or the current ride describes it: pickup and drop-off, passengers, cost and the legs of the trip.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideInfo implements Serializable {

    /**
     * pickup and dropoff are separate RideTask values, and either can be null when its key is
     * missing.
     */
    @JsonProperty("pickup")
    private RideTask pickup;
    @JsonProperty("dropoff")
    private RideTask dropoff;
    /**
     * Boxed Integer: null when the key is absent, and unboxing it would throw; no range is
     * checked.
     */
    @JsonProperty("passengers")
    private Integer passengers;
    /**
     * ride_cost and ride_cost_as_string come as two separate keys. The text is not derived from
     * the number here, and nothing keeps the two in step.
     */
    @JsonProperty("ride_cost")
    private Long rideCost;
    @JsonProperty("ride_cost_as_string")
    private String rideCostAsString;
    @JsonProperty("currency")
    private String currency;
    /**
     * Leg previews in the order received; null when the key is absent.
     */
    @JsonProperty("legs_preview")
    private List<LegPreview> legsPreview;

    public RideInfo() {
    }

    @JsonProperty("pickup")
    public RideTask getPickup() {
        return pickup;
    }

    public void setPickup(RideTask pickup) {
        this.pickup = pickup;
    }

    @JsonProperty("dropoff")
    public RideTask getDropoff() {
        return dropoff;
    }

    public void setDropoff(RideTask dropoff) {
        this.dropoff = dropoff;
    }

    @JsonProperty("passengers")
    public Integer getPassengers() {
        return passengers;
    }

    public void setPassengers(Integer passengers) {
        this.passengers = passengers;
    }

    @JsonProperty("ride_cost")
    public Long getRideCost() {
        return rideCost;
    }

    public void setRideCost(Long rideCost) {
        this.rideCost = rideCost;
    }

    @JsonProperty("ride_cost_as_string")
    public String getRideCostAsString() {
        return rideCostAsString;
    }

    public void setRideCostAsString(String rideCostAsString) {
        this.rideCostAsString = rideCostAsString;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JsonProperty("legs_preview")
    public List<LegPreview> getLegsPreview() {
        return legsPreview;
    }

    public void setLegsPreview(List<LegPreview> legsPreview) {
        this.legsPreview = legsPreview;
    }

}
