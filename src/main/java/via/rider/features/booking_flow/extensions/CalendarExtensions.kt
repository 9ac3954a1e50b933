package via.rider.features.booking_flow.extensions

import java.util.Calendar
import java.util.Date

/**
 * A new Calendar on the day of [day] (its time zone) with the time of day (hour, minute, second,
 * millisecond) taken from [time]. Neither argument is changed.
 */
fun applyTime(day: Calendar, time: Date): Calendar {
    val timeCalendar = Calendar.getInstance(day.timeZone).apply { this.time = time }
    return (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND))
        set(Calendar.MILLISECOND, timeCalendar.get(Calendar.MILLISECOND))
    }
}
