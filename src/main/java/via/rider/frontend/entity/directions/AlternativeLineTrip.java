/*
 * Holds one planned trip of an alternative line. Jackson fills its fields by key after calling the
 * no-argument constructor. The timestamps are boxed Longs, so a trip without a planned time keeps
 * null rather than 0.
 */
package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The trip an alternative line would take: when it leaves and arrives as planned.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlternativeLineTrip implements Serializable {

    @JsonProperty("planned_departure_ts")
    private Long plannedDepartureTs;
    @JsonProperty("planned_arrival_ts")
    private Long plannedArrivalTs;
    /**
     * Read from "headsign", while AlternativeLineInfo reads its head sign from "head_sign". The
     * two keys are not interchangeable.
     */
    @JsonProperty("headsign")
    private String headsign;

    public AlternativeLineTrip() {
    }

    @JsonProperty("planned_departure_ts")
    public Long getPlannedDepartureTs() {
        return plannedDepartureTs;
    }

    public void setPlannedDepartureTs(Long plannedDepartureTs) {
        this.plannedDepartureTs = plannedDepartureTs;
    }

    @JsonProperty("planned_arrival_ts")
    public Long getPlannedArrivalTs() {
        return plannedArrivalTs;
    }

    public void setPlannedArrivalTs(Long plannedArrivalTs) {
        this.plannedArrivalTs = plannedArrivalTs;
    }

    @JsonProperty("headsign")
    public String getHeadsign() {
        return headsign;
    }

    public void setHeadsign(String headsign) {
        this.headsign = headsign;
    }

}
