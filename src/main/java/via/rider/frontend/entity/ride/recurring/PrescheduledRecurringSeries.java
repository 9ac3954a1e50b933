package via.rider.frontend.entity.ride.recurring;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A series of recurring prescheduled rides.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescheduledRecurringSeries implements Serializable {

    private final Long id;
    private final String status;

    @JsonCreator
    public PrescheduledRecurringSeries(@JsonProperty("id") Long id,
                                       @JsonProperty("status") String status) {
        this.id = id;
        this.status = status;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }
}
