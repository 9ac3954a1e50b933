package via.rider.features.timeslots.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingTimingRequest
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * The booking flow's schedule picker (PrescheduleTimeslotsLookup names this view model): departing
 * now, or later in a timeslot among those loaded for the trip (as the schedule step loads them),
 * and the schedule submitted when the rider continues.
 */
class j(
    private val scheduleDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val userLocationSelectionProvider: UserLocationSelectionProvider,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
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

    /** Submits the schedule as chosen and returns it (null while none is loaded). */
    fun submit(): BookingFlowSnapshot? {
        scheduleDelegate.submitSchedule()
        return scheduleDelegate.getBookingScheduleRide()
    }
}
