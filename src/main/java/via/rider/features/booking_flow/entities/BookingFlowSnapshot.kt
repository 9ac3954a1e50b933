package via.rider.features.booking_flow.entities

import java.io.Serializable
import java.util.Date
import via.rider.components.timepicker.timeslots.DayOfWeek
import via.rider.features.booking_flow.usecases.TimeslotTime
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.response.PrescheduledTimeslotsResponse

/**
 * The schedule chosen in the booking flow: the timeslots offered (one response per timeslot
 * method), the selected timeslot, and for recurring rides the series type, days and date range.
 * No selected timeslot means "depart now".
 */
data class BookingFlowSnapshot(
    val timeslotsResponses: List<PrescheduledTimeslotsResponse> = emptyList(),
    val timeslots: List<TimeslotTime> = emptyList(),
    val selectedTimeslot: TimeslotTime? = null,
    val timeslotMethod: String? = null,
    val recurringType: RecurringType? = null,
    val selectedDays: List<DayOfWeek> = emptyList(),
    val startDate: Date? = null,
    val endDate: Date? = null,
) : Serializable {

    val isRecurring: Boolean get() = recurringType != null

    val selectedTimeslotIndex: Int?
        get() {
            val index = timeslots.indexOf(selectedTimeslot ?: return null)
            return if (index >= 0) index else null
        }
}
