package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The trip features the backend turns on or off for the rider.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TripFeatureToggle implements Serializable {


    @JsonCreator
    public TripFeatureToggle() {
    }
}
