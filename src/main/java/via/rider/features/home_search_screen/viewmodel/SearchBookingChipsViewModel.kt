/*
 * Builds the state for the booking timing chips and sends analytics for chip and popup actions.
 * Slot-fetch status, offered booking types and the booking session store are combined into one
 * eagerly shared state. The session store is the shared state: onTimingIntentSelected and
 * departNow write to it, and uiState and onSetDestinationClicked read its timing intent. Every
 * analytics event gets a context built at the moment of the call.
 */
package via.rider.features.home_search_screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.logs.trip.prescheduling.PreschedulerAnalyticsContext
import via.rider.analytics.logs.trip.prescheduling.PreschedulerPopUpAction
import via.rider.analytics.logs.trip.prescheduling.PreschedulerPopUpEvent
import via.rider.analytics.logs.trip.prescheduling.PreschedulerSelectorEvent
import via.rider.analytics.logs.trip.prescheduling.PreschedulerSelectorSource
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum

/**
 * Only the combined flow and the session store hold state; the view model keeps no fields of its
 * own beyond its dependencies.
 */
class SearchBookingChipsViewModel(
    private val isImprovedPrebookingFlowEnabledUseCase: IsImprovedPrebookingFlowEnabledUseCase,
    private val bookingFlowSessionRepository: BookingFlowStore,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val getUserIdUseCase: RiderIdResolver,
    private val subServiceRepository: SubServiceRepository,
    private val timeslotMethodsRepository: TimeslotMethodsRepository
) : ViewModel() {

    /**
     * combine emits only after all three sources have emitted once, so until then the default
     * state is shown. On each emission the feature flag is read again. For example, flag on,
     * fetching true and types [IMMEDIATE, SCHEDULED] show the chips, while types [SCHEDULED] alone
     * hide them because IMMEDIATE is missing.
     */
    val uiState: StateFlow<SearchBookingChipsUiState> =
        combine(
            timeslotMethodsRepository.isFetching,
            timeslotMethodsRepository.bookingTypes,
            bookingFlowSessionRepository.state
        ) { isFetchingSlots, bookingTypes, session ->
            SearchBookingChipsUiState(
                shouldShowChips = isImprovedPrebookingFlowEnabledUseCase() &&
                    isFetchingSlots &&
                    bookingTypes.hasPrebookingType(),
                timingIntent = session.timingIntent
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SearchBookingChipsUiState()
        )

    /**
     * The rider id and the selected sub-service are resolved on each call, so every event reflects
     * the values current when it is sent.
     */
    private fun buildPrescheduleContext(): PreschedulerAnalyticsContext =
        PreschedulerAnalyticsContext(
            riderId = getUserIdUseCase.resolveRiderId(),
            subService = subServiceRepository.getSelectedSubService()
        )

    // True when immediate booking is offered together with a scheduled or today-now option.
    private fun List<BookingTypeEnum>.hasPrebookingType(): Boolean =
        contains(BookingTypeEnum.IMMEDIATE) &&
            any { bookingType ->
                bookingType == BookingTypeEnum.SCHEDULED || bookingType == BookingTypeEnum.TODAY_NOW
            }

    fun departNow() {
        // This marks DepartNow through markAddressSearch rather than updateTimingIntent, and it
        // tracks no analytics event.
        bookingFlowSessionRepository.markAddressSearch(BookingTimingIntent.DepartNow)
    }

    fun onBackClicked() {
        // Back only reports the popup action and leaves the session's timing intent unchanged.
        riderAnalyticsTracker.trackEvent(
            event = PreschedulerPopUpEvent(
                action = PreschedulerPopUpAction.Back,
                context = buildPrescheduleContext()
            )
        )
    }

    fun onTimingIntentSelected(timingIntent: BookingTimingIntent) {
        // The event is built from the argument before the store is updated, so it does not depend
        // on the store's previous intent.
        riderAnalyticsTracker.trackEvent(
            event = PreschedulerPopUpEvent.create(
                timingIntent = timingIntent,
                context = buildPrescheduleContext()
            )
        )
        // Writing to the store re-emits the session state, which then reaches uiState.timingIntent
        // through combine.
        bookingFlowSessionRepository.updateTimingIntent(timingIntent)
    }

    fun onSetDestinationClicked() {
        // This reads a snapshot of the store's current value, so it reports whichever intent was
        // last written, by onTimingIntentSelected, departNow or other writers of the store.
        riderAnalyticsTracker.trackEvent(
            event = PreschedulerSelectorEvent.create(
                source = PreschedulerSelectorSource.SetDestination,
                intent = bookingFlowSessionRepository.state.value.timingIntent,
                context = buildPrescheduleContext()
            )
        )
    }
}
