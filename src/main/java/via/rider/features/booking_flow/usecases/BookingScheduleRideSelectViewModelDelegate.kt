/*
 * Declares the schedule step of booking: loading an initial state from a timing request and an
 * optional deeplink time, then changing timeslot, time, day, dates and recurring options, and
 * caching, restoring, clearing or submitting the result. The current snapshot is exposed as a
 * nullable Result in a state flow.
 */
package via.rider.features.booking_flow.usecases

import java.util.Date
import kotlinx.coroutines.flow.StateFlow
import via.rider.components.timepicker.timeslots.DayOfWeek
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.deeplinks.repository.DeeplinkTime
import via.rider.frontend.entity.ride.recurring.RecurringType

interface BookingScheduleRideSelectViewModelDelegate {

    /**
     * Returns null both when nothing is loaded and when loading failed, so read the flow to tell
     * these apart.
     */
    fun getBookingScheduleRide(): BookingFlowSnapshot? =
        this.getBookingScheduleRideFlow().value?.getOrNull()

    fun getBookingScheduleRideFlow(): StateFlow<Result<BookingFlowSnapshot>?>

    fun cacheRideSchedule()

    fun restoreRideSchedule()

    suspend fun loadScheduleRideDetailsInitialState(
        stepMetaData: BookingTimingRequest,
        deeplinkTime: DeeplinkTime? = null,
        onCompleted: suspend () -> Unit = {}
    )

    suspend fun selectTimeslot(timeslotIndex: Int)

    suspend fun selectTime(timeIndex: Int)

    suspend fun selectEndDate(selection: Date)

    fun setBookingScheduleRide(selection: BookingFlowSnapshot)

    fun getRecurringTypeAndDays(bookingScheduleRide: BookingFlowSnapshot): Pair<RecurringType?, List<DayOfWeek>>?

    fun clearRecurringSelection()

    fun selectStartDate(selection: Date)

    fun selectRecurringOption(selectedRecurringOptionIndex: Int)

    fun selectEndDay(endDayIndex: Int)

    fun selectDay(day: CalendarDay)

    suspend fun onDayScrolled(
        dayIndex: Int,
        isScrollInProgress: Boolean
    )

    fun isRecurringRideEnabled(): Boolean

    fun resetEndDate()

    fun clearSchedule()

    fun submitSchedule()
}
