package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The details of a prescheduled ride's request: the rider who asked for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideRequest implements Serializable {

    private final Long riderId;

    @JsonCreator
    public RideRequest(@JsonProperty("rider_id") Long riderId) {
        this.riderId = riderId;
    }

    @JsonProperty("rider_id")
    public Long getRiderId() {
        return riderId;
    }
}
