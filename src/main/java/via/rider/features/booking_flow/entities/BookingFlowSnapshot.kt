package via.rider.features.booking_flow.entities

import java.util.Date
import via.rider.features.booking_flow.usecases.CalendarDay
import via.rider.features.booking_flow.usecases.RecurringEndDay
import via.rider.features.booking_flow.usecases.TimeslotTime
import via.rider.frontend.entity.ride.recurring.RecurringOption
import via.rider.frontend.entity.ride.recurring.RecurringType

/**
 * The schedule chosen in the booking flow: the timeslots offered for [timeslotMethod], the
 * selected timeslot, and for recurring rides the series type, the days of the week (as
 * java.util.Calendar day constants) and the date range. No selected timeslot means "depart now".
 * The series types that the timeslots offer are [recurringOptions]; once one is chosen, the days of
 * the week ([weekDays]) and the end days ([endDays]) it may take.
 */
data class BookingFlowSnapshot(
    val timeslots: List<TimeslotTime> = emptyList(),
    val selectedTimeslot: TimeslotTime? = null,
    val timeslotMethod: String? = null,
    val recurringType: RecurringType? = null,
    val selectedDays: List<Int> = emptyList(),
    val startDate: Date? = null,
    val endDate: Date? = null,
    val recurringOptions: List<RecurringOption> = emptyList(),
    val weekDays: List<CalendarDay> = emptyList(),
    val endDays: List<RecurringEndDay> = emptyList(),
) {

    val isRecurring: Boolean get() = recurringType != null

    val selectedTimeslotIndex: Int?
        get() {
            val index = timeslots.indexOf(selectedTimeslot ?: return null)
            return if (index >= 0) index else null
        }
}
