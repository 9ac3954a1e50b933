/*
 * Finalises a chosen booking timeslot. submitSelection stores the snapshot through the booking
 * flow saver and the schedule-select delegate, then marks the proposal flow as having a selected
 * timeslot. It also sends one analytics event per view model instance. The once-only flag lives in
 * the instance, so a new view model reports again.
 */
package via.rider.features.timeslots.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.logs.trip.prescheduling.PreschedulerModifiedEvent
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.usecases.BookingFlowSaver
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.repository.PreschedulingTimeslotsRepository

/**
 * View model connected to prescheduling view event.
 */
class BookingTimeslotsViewModel(
    app: Application,
    private val legacyTimeslotsRepository: PreschedulingTimeslotsRepository,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val bookingFlowStateMachineMigrationUseCase: BookingFlowSaver,
    private val bookingScheduleRideSelectViewModelDelegate: BookingScheduleRideSelectViewModelDelegate,
) : AndroidViewModel(
    app
) {

    /**
     * Set on the first tracked event and never reset, so later submissions from this instance send
     * nothing more.
     */
    private var analyticsTracked = false

    private fun trackBookRideOnce() {
        if(analyticsTracked) {
            return
        }
        analyticsTracked = true

        // The event takes the method from the injected repository but checks for a today-now
        // booking type through the repository's singleton instance.
        riderAnalyticsTracker.trackEvent(
            PreschedulerModifiedEvent(
                legacyTimeslotsRepository.selectedTimeslotMethod,
                "book_ride",
                PreschedulingTimeslotsRepository.getInstance().containsTodayNowBookingType()
            )
        )
    }

    fun submitSelection(selection: BookingFlowSnapshot?) {
        // A null selection skips both stores, but the timeslot is still marked selected and the
        // event is still tracked.
        selection?.also {
            bookingFlowStateMachineMigrationUseCase.saveSchedule(it)
            bookingScheduleRideSelectViewModelDelegate.setBookingScheduleRide(it)
        }
        proposalFlowHelperRepository.setTimeslotSelected(true)
        trackBookRideOnce()
    }

}
