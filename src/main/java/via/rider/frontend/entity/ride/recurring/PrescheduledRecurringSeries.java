/*
 * Immutable holder for one prescheduled recurring series; Jackson builds it through the annotated
 * constructor, and no method changes it afterwards. The rides list is null when the answer has no
 * prescheduled_recurring_series_rides key.
 */
package via.rider.frontend.entity.ride.recurring;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * A series of recurring prescheduled rides, with its rides where the answer lists them (the next
 * rides' series request).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescheduledRecurringSeries implements Serializable {

    private final Long id;
    private final String status;
    /**
     * The list is stored and returned without copying, so a caller that changes it changes this
     * series too.
     */
    private final List<PrescheduledRecurringSeriesRide> rides;

    @JsonCreator
    public PrescheduledRecurringSeries(@JsonProperty("id") Long id,
                                       @JsonProperty("status") String status,
                                       @JsonProperty("prescheduled_recurring_series_rides") List<PrescheduledRecurringSeriesRide> rides) {
        this.id = id;
        this.status = status;
        this.rides = rides;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("prescheduled_recurring_series_rides")
    public List<PrescheduledRecurringSeriesRide> getRides() {
        return rides;
    }
}
