/*
 * Wraps the list under the "series" key, which Jackson hands to the creator constructor. Unknown
 * keys are ignored.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeries;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The rider's recurring prebooked series.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescheduledRecurringSeriesRidesResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Kept in JSON order and by reference. The field is null rather than empty when the key is
     * missing.
     */
    @JsonProperty("series")
    private List<PrescheduledRecurringSeries> series;

    @JsonCreator
    public PrescheduledRecurringSeriesRidesResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("series") List<PrescheduledRecurringSeries> series) {
        super(uuid);
        this.series = series;
    }

    @JsonProperty("series")
    public List<PrescheduledRecurringSeries> getSeries() {
        return series;
    }

    /**
     * Replaces the whole list reference. It does not merge with the series already held.
     */
    public void setSeries(List<PrescheduledRecurringSeries> series) {
        this.series = series;
    }

}
