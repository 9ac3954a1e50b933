package via.rider.features.timeslots.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.logs.trip.prescheduling.PrescheduleRecurrencyTypeSelectorAnalyticsEvent
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.usecases.BookingFlowUseCase
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingTimingRequest
import via.rider.features.booking_flow.usecases.Day
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * The booking flow's schedule picker (PrescheduleTimeslotsLookup names this view model): departing
 * now, or later in a timeslot among those loaded for the trip (as the schedule step loads them):
 * its day, then its time; where the timeslots offer series types, the ride may repeat in one, on
 * days of the week, until an end day. The schedule is submitted when the rider continues.
 */
class j(
    private val scheduleDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val userLocationSelectionProvider: UserLocationSelectionProvider,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val analytics: AnalyticsFacade,
    private val bookingFlowUseCase: BookingFlowUseCase,
) : ViewModel() {

    val schedule: StateFlow<Result<BookingFlowSnapshot>?> = scheduleDelegate.getBookingScheduleRideFlow()

    /** No selected timeslot: the ride departs now. */
    fun departNow() {
        scheduleDelegate.getBookingScheduleRide()?.let { scheduleDelegate.setBookingScheduleRide(it.copy(selectedTimeslot = null)) }
    }

    /** Later: the trip's timeslots are loaded unless they are, and the first one is selected. */
    fun departLater() {
        viewModelScope.launch {
            if (scheduleDelegate.getBookingScheduleRide()?.timeslots.isNullOrEmpty()) {
                val origin = userLocationSelectionProvider.originSelection ?: return@launch
                val methods = timeslotMethodsRepository.timeslotMethodsResponse.value?.getOrNull() ?: return@launch
                scheduleDelegate.loadScheduleRideDetailsInitialState(
                    BookingTimingRequest(
                        origin = origin.latLng,
                        destination = userLocationSelectionProvider.destinationSelection?.latLng,
                        timeslotMethodsResponse = methods,
                        pickupInZone = origin.getZoneStatus()?.isInZone(),
                        preschedulingAllowed = proposalFlowHelperRepository.isPreschedulingAllowed(),
                    ),
                )
            }
            scheduleDelegate.selectTimeslot(0)
        }
    }

    fun selectTimeslot(index: Int) {
        viewModelScope.launch { scheduleDelegate.selectTimeslot(index) }
    }

    /** The days the timeslots fall on, in order. */
    fun days(snapshot: BookingFlowSnapshot): List<Day> = snapshot.timeslots.map { it.day }.distinct()

    /** The day at [index] of [days], at its first time; a series chosen before is dropped (its start moved). */
    fun selectDay(index: Int) {
        viewModelScope.launch {
            scheduleDelegate.clearRecurringSelection()
            scheduleDelegate.onDayScrolled(index, isScrollInProgress = false)
        }
    }

    /** The time at [index] among the selected day's; a series chosen before is dropped (its start moved). */
    fun selectTime(index: Int) {
        viewModelScope.launch {
            scheduleDelegate.clearRecurringSelection()
            scheduleDelegate.selectTime(index)
        }
    }

    fun isRecurringRideEnabled(): Boolean = scheduleDelegate.isRecurringRideEnabled()

    /** The series type at [index] of the offered ones; choosing the chosen one again makes it a single ride. */
    fun selectRecurringOption(index: Int) {
        val snapshot = scheduleDelegate.getBookingScheduleRide() ?: return
        val option = snapshot.recurringOptions.getOrNull(index) ?: return
        if (snapshot.recurringType == option.type) {
            scheduleDelegate.clearRecurringSelection()
        } else {
            scheduleDelegate.selectRecurringOption(index)
            analytics.trackEvent(PrescheduleRecurrencyTypeSelectorAnalyticsEvent(RideSchedule.RecurringSeriesType.from(option.type)?.value))
        }
    }

    /** Adds or removes the day of the week at [index] of the series' days. */
    fun selectWeekDay(index: Int) {
        scheduleDelegate.getBookingScheduleRide()?.weekDays?.getOrNull(index)?.let(scheduleDelegate::selectDay)
    }

    /** The series ends on the end day at [index]; choosing the chosen one again leaves it open. */
    fun selectEndDay(index: Int) {
        val snapshot = scheduleDelegate.getBookingScheduleRide() ?: return
        if (snapshot.endDate != null && snapshot.endDate == snapshot.endDays.getOrNull(index)?.day?.time) {
            scheduleDelegate.resetEndDate()
        } else {
            scheduleDelegate.selectEndDay(index)
        }
    }

    /**
     * Submits the schedule as chosen and returns it (null while none is loaded); where the trip's
     * booking types allow no prebooking, a time held departs now.
     */
    fun submit(): BookingFlowSnapshot? {
        if (!bookingFlowUseCase.isPrescheduleAllowed(timeslotMethodsRepository.bookingTypes.value)) departNow()
        scheduleDelegate.submitSchedule()
        return scheduleDelegate.getBookingScheduleRide()
    }
}
