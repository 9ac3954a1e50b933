/*
 * Decides what the home screen's schedule chip does and resets booking state. When the improved
 * prebooking flow use case returns true, a chip click logs a prescheduler selector event and marks
 * the chip in the booking flow store with a depart-later-unscheduled intent. It then routes to
 * search with the dropoff field focused. Otherwise the button state is mapped to an intent and the
 * scheduler opens. Every click logs a ScheduleRideClickEvent in both branches.
 */
package via.rider.features.home_search_screen.viewmodel

import androidx.lifecycle.ViewModel
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.logs.trip.ScheduleRideClickEvent
import via.rider.analytics.logs.trip.prescheduling.PreschedulerAnalyticsContext
import via.rider.analytics.logs.trip.prescheduling.PreschedulerSelectorEvent
import via.rider.analytics.logs.trip.prescheduling.PreschedulerSelectorSource
import via.rider.components.components.select_location_date_cta.ScheduleButtonState
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.repository.BookingSearchEntrySource
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.model.AddressType
import via.rider.model.ScreenAnalytics

internal class HomeScheduleViewModel(
    private val isImprovedPrebookingFlowEnabledUseCase: IsImprovedPrebookingFlowEnabledUseCase,
    private val bookingFlowSessionRepository: BookingFlowStore,
    private val bookingScheduleRideSelectViewModelDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val passengerAndLuggageSelectionDelegate: PassengerAndLuggageSelectionDelegate,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val getUserIdUseCase: RiderIdResolver,
    private val subServiceRepository: SubServiceRepository,
) : ViewModel(), SchedulerActionResolver {
    /**
     * Reads the rider id and selected sub-service at call time, so the context reflects their
     * values when the chip is clicked.
     */
    private fun createAnalyticsContext() = PreschedulerAnalyticsContext(
        riderId = getUserIdUseCase.resolveRiderId(),
        subService = subServiceRepository.getSelectedSubServiceId(),
    )

    /**
     * Only DepartNow maps to DepartNow; ImprovedFlow, any ScheduledTime and Unscheduled all map to
     * DepartLaterUnscheduled.
     */
    private fun ScheduleButtonState.mapToBookingTimingIntent(): BookingTimingIntent = when (this) {
        ScheduleButtonState.DepartNow -> BookingTimingIntent.DepartNow
        ScheduleButtonState.ImprovedFlow,
        is ScheduleButtonState.ScheduledTime,
        ScheduleButtonState.Unscheduled -> BookingTimingIntent.DepartLaterUnscheduled
    }

    /**
     * Clears the session store, the schedule end date and the passenger and luggage selection, in
     * that order.
     */
    fun resetBookingFlow() {
        bookingFlowSessionRepository.reset()
        bookingScheduleRideSelectViewModelDelegate.resetEndDate()
        passengerAndLuggageSelectionDelegate.resetSelection()
    }

    /**
     * Does nothing when the improved prebooking flow is off, leaving any current booking state in
     * place.
     */
    fun resetIfImprovedFlowEnabled() {
        if (isImprovedPrebookingFlowEnabledUseCase()) {
            resetBookingFlow()
        }
    }

    override fun onSchedulerChipClicked(schedulerButtonState: ScheduleButtonState): SchedulerAction {
        // Read once, so the intent, both events and the returned action all see the same flag
        // value even if the use case's answer changes.
        val isImprovedFlow = isImprovedPrebookingFlowEnabledUseCase()
        val bookingTimingIntent = when {
            isImprovedFlow -> BookingTimingIntent.DepartLaterUnscheduled

            else -> schedulerButtonState.mapToBookingTimingIntent()
        }

        // The selector event and the store mark happen only in the improved flow, before the click
        // event is sent.
        if (isImprovedFlow) {
            riderAnalyticsTracker.trackEvent(
                PreschedulerSelectorEvent.create(
                    source = PreschedulerSelectorSource.Homepage,
                    selection = schedulerButtonState,
                    context = createAnalyticsContext(),
                ),
            )
            bookingFlowSessionRepository.markHomeScheduleChip(bookingTimingIntent)
        }

        // Timing intent and entry source are sent only in the improved flow; otherwise both are
        // null, even though the mapped intent was computed.
        riderAnalyticsTracker.trackEvent(
            ScheduleRideClickEvent(
                source = ScreenAnalytics.HomeScreen,
                improvedPrebookingFlowEnabled = isImprovedFlow,
                timingIntent = bookingTimingIntent.takeIf { isImprovedFlow },
                entrySource = BookingSearchEntrySource.HomeScheduleChip.takeIf { isImprovedFlow },
            ),
        )

        // Improved flow goes to search with the dropoff field focused; the legacy path opens the
        // scheduler instead.
        return if (isImprovedFlow) {
            SchedulerAction.RouteToSearch(AddressType.DROPOFF)
        } else {
            SchedulerAction.OpenScheduler
        }
    }
}
