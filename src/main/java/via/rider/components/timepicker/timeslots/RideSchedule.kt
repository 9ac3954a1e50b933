package via.rider.components.timepicker.timeslots

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.Date
import via.rider.frontend.entity.ride.recurring.RecurringType

/**
 * The time the rider chose for a prescheduled ride: the pickup window from [startTime] to
 * [endTime], and for a recurring series how it repeats, on which days and until when.
 */
data class RideSchedule(
    @JsonProperty("start_time")
    val startTime: Date? = null,
    @JsonProperty("end_time")
    val endTime: Date? = null,
    @JsonProperty("recurring_series_type")
    val recurringSeriesType: RecurringSeriesType? = null,
    @JsonProperty("days")
    val days: List<DayOfWeek.DayType> = emptyList(),
    @JsonProperty("series_end_date")
    val seriesEndDate: Date? = null,
) : Serializable {

    @get:JsonIgnore
    val isRecurring: Boolean
        get() = recurringSeriesType == RecurringSeriesType.CUSTOM_DAYS

    /** A copy whose dates are not shared with this schedule, as Date is mutable. */
    fun clone(): RideSchedule = copy(
        startTime = startTime?.let { Date(it.time) },
        endTime = endTime?.let { Date(it.time) },
        seriesEndDate = seriesEndDate?.let { Date(it.time) },
        days = days.toList(),
    )

    /**
     * How a series repeats, with the name analytics and the backend use ([value]).
     */
    enum class RecurringSeriesType(val value: String) {
        ONE_TIME("one_time"),
        CUSTOM_DAYS("custom_days");

        companion object {
            fun from(recurringType: RecurringType?): RecurringSeriesType? = when (recurringType) {
                RecurringType.OT -> ONE_TIME
                RecurringType.CD -> CUSTOM_DAYS
                null -> null
            }
        }
    }
}
