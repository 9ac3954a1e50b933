package via.rider.features.booking_flow.usecases

import java.util.Calendar
import java.util.Date
import via.rider.components.timepicker.timeslots.DayOfWeek.DayType
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.repository.RideScheduleRepository

/**
 * Mirrors the booking-flow schedule into the legacy in-memory RideScheduleRepository. No snapshot,
 * no selected timeslot or a "now" timeslot clears the stored schedule.
 */
class SaveRideScheduleToLegacyRepositoryUseCase(
    private val rideScheduleRepository: RideScheduleRepository = RideScheduleRepository.getInstance(),
) {
    fun save(bookingSchedule: BookingFlowSnapshot?) {
        val timeslot = bookingSchedule?.selectedTimeslot
        if (timeslot == null || timeslot.isNow) {
            rideScheduleRepository.clear()
            return
        }
        val startTime = timeslot.dateTime
        rideScheduleRepository.save(
            RideSchedule(
                startTime = startTime,
                endTime = Date(startTime.time + timeslot.timeWindowInSeconds * 1000L),
                recurringSeriesType = RideSchedule.RecurringSeriesType.from(bookingSchedule.recurringType),
                days = bookingSchedule.selectedDays.mapNotNull(::toDayType),
                seriesEndDate = bookingSchedule.endDate,
            )
        )
    }

    // selectedDays hold Calendar.DAY_OF_WEEK values; DayType.index counts from Sunday = 0.
    private fun toDayType(calendarDay: Int): DayType? = DayType.entries.firstOrNull { it.index == calendarDay - Calendar.SUNDAY }
}
