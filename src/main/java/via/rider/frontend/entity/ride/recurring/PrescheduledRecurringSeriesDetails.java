/*
 * Mutable bean that describes how a prebooked ride repeats, filled by Jackson or by the setters.
 * The recurring type is the RecurringType enum, so with Jackson's default settings recurring_type
 * is matched by constant name, and a value other than OT or CD fails parsing instead of reading as
 * null.
 */
package via.rider.frontend.entity.ride.recurring;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The repetition of a recurring prebooked ride: its type, the weekdays and the first and last day.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescheduledRecurringSeriesDetails implements Serializable {

    @JsonProperty("recurring_type")
    private RecurringType recurringType;
    /**
     * The weekdays arrive as plain integers; this class does not check their numbering or their
     * range.
     */
    @JsonProperty("days_of_week")
    private List<Integer> daysOfWeek;
    /**
     * The start and end dates are boxed Long values, so either one is null when its key is absent.
     */
    @JsonProperty("start_date_timestamp")
    private Long startDateTs;
    @JsonProperty("end_date_timestamp")
    private Long endDateTs;

    public PrescheduledRecurringSeriesDetails() {
    }

    @JsonProperty("recurring_type")
    public RecurringType getRecurringType() {
        return recurringType;
    }

    public void setRecurringType(RecurringType recurringType) {
        this.recurringType = recurringType;
    }

    @JsonProperty("days_of_week")
    public List<Integer> getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(List<Integer> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    @JsonProperty("start_date_timestamp")
    public Long getStartDateTs() {
        return startDateTs;
    }

    public void setStartDateTs(Long startDateTs) {
        this.startDateTs = startDateTs;
    }

    @JsonProperty("end_date_timestamp")
    public Long getEndDateTs() {
        return endDateTs;
    }

    public void setEndDateTs(Long endDateTs) {
        this.endDateTs = endDateTs;
    }

}
