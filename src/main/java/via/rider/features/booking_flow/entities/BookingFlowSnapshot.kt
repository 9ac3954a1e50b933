package via.rider.features.booking_flow.entities

import java.util.Date
import via.rider.features.booking_flow.usecases.TimeslotTime
import via.rider.frontend.entity.ride.recurring.RecurringType

/**
 * The schedule chosen in the booking flow: the timeslots offered for [timeslotMethod], the
 * selected timeslot, and for recurring rides the series type, the days of the week (as
 * java.util.Calendar day constants) and the date range. No selected timeslot means "depart now".
 */
data class BookingFlowSnapshot(
    val timeslots: List<TimeslotTime> = emptyList(),
    val selectedTimeslot: TimeslotTime? = null,
    val timeslotMethod: String? = null,
    val recurringType: RecurringType? = null,
    val selectedDays: List<Int> = emptyList(),
    val startDate: Date? = null,
    val endDate: Date? = null,
) {

    val isRecurring: Boolean get() = recurringType != null

    val selectedTimeslotIndex: Int?
        get() {
            val index = timeslots.indexOf(selectedTimeslot ?: return null)
            return if (index >= 0) index else null
        }
}
