/*
 * Builds seven CalendarDay entries for the current week, starting on the locale's first day of the
 * week. Each entry carries a narrow display label, a full-name accessibility label, its DayType
 * and a selectable flag. The private toDayType extension supplies the day type, and the caller's
 * validator decides whether the day is selectable.
 */
package via.rider.features.booking_flow.mapper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import via.rider.components.timepicker.timeslots.DayOfWeek
import via.rider.components.timepicker.timeslots.DayOfWeek.DayType
import via.rider.features.booking_flow.extensions.applyTime
import via.rider.features.booking_flow.usecases.CalendarDay

/**
 * Responsible for building a week-scoped calendar model.
 * It maps Calendar days to DayOfWeek of DayType and enriches each day with localized labels.
 */
class CalendarWeekMapper {

    companion object {
        private val narrowDayFormat = SimpleDateFormat("EEEEE", Locale.getDefault()) // For display, e.g. M, T, W, T, F, S, S
        private val fullDayFormat =
            SimpleDateFormat("EEEE", Locale.getDefault()) // For accessibility, e.g. Monday
    }

    /**
     * The formatters default to the shared companion instances, but callers may pass any other
     * DateFormat to change both labels.
     */
    fun buildWeekDays(
        dayFormatter: DateFormat = narrowDayFormat,
        accessibilityDayFormatter: DateFormat = fullDayFormat,
        isDaySelectableValidator: (DayOfWeek.DayType) -> Boolean,
    ): List<CalendarDay> {
        val items = mutableListOf<CalendarDay>()

        // Each pass takes a fresh Calendar at the current time, moves it to the week's first day,
        // and then adds the offset. For example, when Monday is the first day, offset 0 is this
        // week's Monday and offset 6 is its Sunday.
        for (offset in 0..6) {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.set(
                Calendar.DAY_OF_WEEK,
                currentCalendar.firstDayOfWeek
            )
            currentCalendar.add(Calendar.DAY_OF_WEEK, offset)

            // The adjusted Calendar, not currentCalendar, supplies the stored date, both labels
            // and the day type for this entry.
            val updatedDate = applyTime(currentCalendar, currentCalendar.time)
            val dayType = updatedDate.toDayType()

            // isSelectable is true only when a DayType was found and the validator accepts it. A
            // null DayType leaves the day unselectable without calling the validator.
            items.add(
                CalendarDay(
                    date = updatedDate,
                    displayLabel = dayFormatter.format(updatedDate.time),
                    accessibilityLabel = accessibilityDayFormatter.format(updatedDate.time),
                    isSelectable = dayType?.let(isDaySelectableValidator) == true,
                    dayType = dayType
                )
            )
        }

        return items
    }

    /**
     * Returns null for any DAY_OF_WEEK value outside SUNDAY through SATURDAY.
     */
    private fun Calendar.toDayType(): DayType? {
        return when (this.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> DayType.Sunday
            Calendar.MONDAY -> DayType.Monday
            Calendar.TUESDAY -> DayType.Tuesday
            Calendar.WEDNESDAY -> DayType.Wednesday
            Calendar.THURSDAY -> DayType.Thursday
            Calendar.FRIDAY -> DayType.Friday
            Calendar.SATURDAY -> DayType.Saturday
            else -> null
        }
    }
}
