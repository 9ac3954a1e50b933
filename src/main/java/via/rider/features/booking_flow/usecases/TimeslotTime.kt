package via.rider.features.booking_flow.usecases

import java.util.Date

/**
 * Timeslot value whose toString shows the time through its own label lambda. Because the lambda is
 * a data-class property, it also takes part in equals.
 */
data class TimeslotTime(

    val day: Day,

    val dateTime: Date,

    val timeWindowInSeconds: Long,

    val isNow: Boolean,

    val label: (TimeslotTime) -> String,
) {
    override fun toString(): String {
        return "TimeslotTime(dateTime=${label(this@TimeslotTime)}), timeWindowInSeconds=$timeWindowInSeconds)"
    }
}
