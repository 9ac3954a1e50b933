package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The feedback options the backend offers after a ride or a cancellation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderFeedbackDetailsOptions implements Serializable {


    @JsonCreator
    public RiderFeedbackDetailsOptions() {
    }
}
