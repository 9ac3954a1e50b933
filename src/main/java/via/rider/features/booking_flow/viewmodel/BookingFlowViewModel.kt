package via.rider.features.booking_flow.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import via.rider.features.booking_flow.entities.BookingDrawerState
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.usecases.BookingFlowActions
import via.rider.features.booking_flow.usecases.BookingFlowActionsViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.BookingFlowEvent
import via.rider.features.booking_flow.usecases.BookingFlowUseCase
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingStep
import via.rider.features.booking_flow.usecases.TimeslotTime
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.deeplinks.repository.DeeplinkTime
import via.rider.features.passengers_and_luggage.usecase.RefreshPassengerDefaultsUseCase
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

internal val logger: ViaLogger = ViaLogger.getLogger(BookingFlowViewModel::class.java)

/**
 * Shared by the booking flow's screens: each entrypoint event starts the flow again, loads the
 * booking steps for it and turns them into the drawer's state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BookingFlowViewModel(
    internal val context: Context,
    internal val scheduleDelegate: BookingScheduleRideSelectViewModelDelegate,
    internal val bookingFlowActions: BookingFlowActions,
    internal val deeplinkRepository: DeeplinkRepository,
    internal val refreshPassengerDefaultsUseCase: RefreshPassengerDefaultsUseCase,
    private val bookingFlowUseCase: BookingFlowUseCase,
    private val bookingFlowStore: BookingFlowStore,
    private val bookingFlowActionsDelegate: BookingFlowActionsViewModelDelegate,
) : ViewModel() {

    /** The timeslot selection lives with the ride details actions. */
    internal val timeslotDelegate: BookingFlowActions get() = bookingFlowActions

    private val entrypointResults = MutableStateFlow<EntrypointResult?>(null)

    private var requestedEvent: BookingFlowEvent? = null

    /** Starts the step loading for an entrypoint with the event last handed in. */
    internal val bookingFlowRepository = StepsSource()

    val drawerState: StateFlow<Any?> =
        entrypointResults
            .transformLatest<EntrypointResult?, Any> { result ->
                ObserveBookingStepTransform(this@BookingFlowViewModel).invoke(this, result)
            }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun handleEntrypointEvent(
        entrypoint: BookingFlowEntrypoint,
        event: BookingFlowEvent,
        timeslot: TimeslotTime? = null,
    ) {
        logger.info("entrypoint event $event for $entrypoint")
        requestedEvent = event
        entrypointResults.value = EntrypointResult(entrypoint, timeslot)
    }

    /**
     * Leaving the flow puts back the schedule cached when it started, then hands back to the
     * caller's own back action, if any.
     */
    fun onBackPressed(onBack: (() -> Unit)?) {
        logger.debug("back pressed in booking flow")
        scheduleDelegate.restoreRideSchedule()
        bookingFlowActionsDelegate.onFlowReset()
        onBack?.invoke()
    }

    internal fun errorFlow(exception: Exception): Flow<Any> =
        flowOf(
            BookingDrawerState.ContentDrawerState(
                errorType = ErrorDetailsFactory.create(exception),
                titleId = R.string.app_name,
                errorMessage = context.getString(R.string.error_server),
            ),
        )

    /** No steps yet (a deeplinked schedule is still loading). */
    internal fun emptyFlow(): Flow<Any> =
        flowOf(BookingDrawerState.LoadingDrawerState(R.string.loading))

    internal suspend fun initializeSteps(
        steps: List<BookingStep>,
        entrypoint: BookingFlowEntrypoint,
        deeplinkTime: DeeplinkTime?,
    ) {
        logger.debug("initializing ${steps.size} booking steps for $entrypoint")
        steps.forEach { step ->
            when (step) {
                is BookingStep.NotesStep -> InitBookingStepNotes(step, this).invoke()
                is BookingStep.ExtraPassengersStep -> InitBookingStepExtraPassengers(step, this).invoke()
                is BookingStep.ScheduleStep -> InitBookingStepSchedule(step, this, deeplinkTime).invoke()
                is BookingStep.EntrypointStep, BookingStep.HomeStep -> Unit
            }
        }
        // A flow without the notes step still asks the travel reason on its drawer: its ride
        // details (the travel reasons, when the trip supports them) load as the notes step's do.
        if (steps.none { it is BookingStep.NotesStep }) bookingFlowActions.prepare()
    }

    /** The flow ends in the entrypoint's step when it has one, otherwise in the content drawer. */
    internal fun buildStepFlow(
        steps: List<BookingStep>,
        entrypoint: BookingFlowEntrypoint,
    ): Flow<Any> {
        val entrypointStep = steps.filterIsInstance<BookingStep.EntrypointStep>().lastOrNull()
        return if (entrypointStep != null) {
            flowOf(BookingDrawerState.EntrypointDrawerState(entrypointStep.entrypoint))
        } else {
            logger.debug("no entrypoint step for $entrypoint")
            flowOf(BookingDrawerState.ContentDrawerState(titleId = R.string.app_name))
        }
    }

    internal fun applyEntrypoint(
        entrypoint: BookingFlowEntrypoint,
        timeslot: TimeslotTime?,
        deeplinkTime: DeeplinkTime?,
    ) {
        logger.info("apply entrypoint $entrypoint, timeslot $timeslot, deeplink time $deeplinkTime")
        if (deeplinkTime != null) {
            bookingFlowStore.markDeeplink()
        }
    }

    internal inner class StepsSource {
        fun start(
            entrypoint: BookingFlowEntrypoint,
            timeslot: TimeslotTime?,
            deeplinkTime: DeeplinkTime?,
        ): Flow<Result<List<BookingStep>>?> {
            // A timeslot handed in means a reselection, which goes straight to the schedule step.
            val event = requestedEvent ?: if (timeslot != null) BookingFlowEvent.Alternate else BookingFlowEvent.Standard
            return bookingFlowUseCase.loadCityBookingSteps(entrypoint, event, deeplinkTime)
        }
    }
}
