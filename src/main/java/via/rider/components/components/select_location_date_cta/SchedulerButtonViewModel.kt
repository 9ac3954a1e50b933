/*
 * Derives the scheduler button's view state from four flows: the booking-type fetch flag, the
 * booking types, the selected schedule ride and the booking flow session. Each combined emission
 * is mapped through ScheduleButtonStateMapper, and the result is shared as a StateFlow bound to
 * the view model's scope. Mapper failures are logged and turn into a hidden button rather than
 * reaching the UI.
 */
package via.rider.components.components.select_location_date_cta

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.rider.features.booking_flow.usecases.BookingFlowUseCase
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.infra.exception.ExceptionHandlerWrapper
import via.rider.infra.logging.ViaLogger

class SchedulerButtonViewModel(
    application: Application,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
    private val bookingFlowUseCase: BookingFlowUseCase,
    private val scheduleButtonStateMapper: ScheduleButtonStateMapper,
    private val bookingScheduleRideSelectViewModelDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val isImprovedPrebookingFlowEnabledUseCase: IsImprovedPrebookingFlowEnabledUseCase,
    private val bookingFlowSessionRepository: BookingFlowStore,
    private val exceptionHandler: ExceptionHandlerWrapper
) : AndroidViewModel(application) {

    private val logger = ViaLogger.getLogger(this::class.java)

    /**
     * Recomputes on an emission from any of the four sources once each has emitted at least once.
     * WhileSubscribed(0L) stops the upstream as soon as the last collector leaves, and Loading is
     * the value until the first result arrives.
     */
    val schedulerButtonState: StateFlow<SchedulerButtonState> = combine(
        timeslotMethodsRepository.isFetching,
        timeslotMethodsRepository.bookingTypes,
        bookingScheduleRideSelectViewModelDelegate.getBookingScheduleRideFlow(),
        bookingFlowSessionRepository.state,
    ) { isBookingTypesLoaded, bookingTypes, scheduleRideDetails, bookingFlowSession ->
        logger.info("schedulerButtonState Mapping isBookingTypesLoaded: $isBookingTypesLoaded, bookingTypes: $bookingTypes, scheduleRideDetails: $scheduleRideDetails, bookingFlowSession: $bookingFlowSession")
        // Loading is returned whenever the first flow's value is false, before the booking types
        // or the session are looked at.
        if (!isBookingTypesLoaded) return@combine SchedulerButtonState.Loading

    val shouldShowDateTime = bookingFlowUseCase.isPrescheduleAllowed(bookingTypes)

    // Needs the improved prebooking use case enabled and a hybrid type list; when true, the mapper
    // returns ImprovedFlow whatever the selected time or intent.
    val isImprovedHybridPrebookingAvailable =
        isImprovedPrebookingFlowEnabledUseCase.invoke() && hasImmediateAndScheduledTypes(bookingTypes)

    // The mapper runs only when prescheduling is allowed for these booking types; otherwise the
    // state stays null and the button is hidden.
    val scheduleButtonState = if (shouldShowDateTime) {
            mapScheduleRide(
                bookingScheduleRide = scheduleRideDetails?.getOrNull(),
                isImprovedHybridPrebookingAvailable = isImprovedHybridPrebookingAvailable,
                timingIntent = bookingFlowSession.timingIntent,
            )
        } else {
        null
    }

        return@combine toViewState(shouldShowDateTime, scheduleButtonState)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(0L),
        SchedulerButtonState.Loading,
    )

    // True when immediate booking is offered together with a scheduled or today-now option.
    private fun hasImmediateAndScheduledTypes(bookingTypes: List<BookingTypeEnum>): Boolean {
        // For example, IMMEDIATE with TODAY_NOW gives true, while IMMEDIATE alone or SCHEDULED
        // alone gives false.
        return bookingTypes.contains(BookingTypeEnum.IMMEDIATE) &&
            bookingTypes.any { it == BookingTypeEnum.SCHEDULED || it == BookingTypeEnum.TODAY_NOW }
    }

    private fun mapScheduleRide(
        bookingScheduleRide: BookingFlowSnapshot?,
        isImprovedHybridPrebookingAvailable: Boolean,
        timingIntent: BookingTimingIntent,
    ): ScheduleButtonState? {
        return try {
            scheduleButtonStateMapper.resolve(
                bookingScheduleRide = bookingScheduleRide,
                isImprovedHybridPrebookingAvailable = isImprovedHybridPrebookingAvailable,
                timingIntent = timingIntent,
            )
        } catch (exception: IllegalStateException) {
            // The mapper's invalid-booking-type error is logged and becomes null, which
            // toViewState turns into Hidden instead of failing the flow.
            exceptionHandler.logException(exception)
            null
        }
    }

    private fun toViewState(shouldShowDateTime: Boolean, scheduleButtonState: ScheduleButtonState?): SchedulerButtonState {
        return when {
            shouldShowDateTime && scheduleButtonState != null -> SchedulerButtonState.SchedulerButtonAvailableState(scheduleButtonState)
            else -> SchedulerButtonState.Hidden
        }
    }
}
