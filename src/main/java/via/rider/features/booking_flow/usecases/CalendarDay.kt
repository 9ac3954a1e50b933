package via.rider.features.booking_flow.usecases

import java.util.Calendar
import via.rider.components.timepicker.timeslots.DayOfWeek

/**
 * One day of the recurring-ride week picker.
 */
data class CalendarDay(
    val date: Calendar,
    val displayLabel: String,
    val accessibilityLabel: String,
    val isSelectable: Boolean,
    val dayType: DayOfWeek.DayType?,
    val isSelected: Boolean = false,
)
