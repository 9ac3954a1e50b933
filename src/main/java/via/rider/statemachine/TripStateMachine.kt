package via.rider.statemachine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.analytics.StateMachineErrorLogConfig
import via.rider.statemachine.eventhandlers.IdleEventHandler
import via.rider.statemachine.eventhandlers.OnInvalidPrescheduleTimeEventHandler
import via.rider.statemachine.eventhandlers.PrescheduleEventHandlerImpl
import via.rider.statemachine.eventhandlers.ProposalEventHandler
import via.rider.statemachine.eventhandlers.RateRideEventHandler
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.serialization.RiderStateSerializer
import via.rider.statemachine.states.idle.SetOriginState
import via.smvvm.ViewModelStateMachine
import via.statemachine.Event
import via.statemachine.State
import via.statemachine.analytics.AutoEventAnalyticsHandler
import via.statemachine.analytics.AutoStateAnalyticsHandler
import via.statemachine.analytics.DefaultAnalyticsLevel
import via.statemachine.interfaces.IAnalyticsTracker
import via.statemachine.logging.ILogger
import via.statemachine.logging.LoggingMiddleware

/**
 * The state machine of the rider's trip: address selection on the home screen (starting with
 * setting the origin), the proposals and the preschedule flow. One instance serves the app; it is
 * created at start-up by [getInstance].
 *
 * Besides the listeners of the framework, it offers its states and events as flows: [stateFlow]
 * holds the current state, [getEventFlow] and [lastEvent] give each handled event, and
 * [transitionFlow] pairs each handled event with the state it came in.
 */
class TripStateMachine private constructor() : ViewModelStateMachine(
    SetOriginState::class.java,
    IdleStatePayload(),
    LoggingMiddleware(TripStateMachineLogger(), APP_PACKAGE_NAME)
) {

    private val mutableStateFlow = MutableStateFlow<State<*>>(state)
    private val mutableLastEvent = MutableStateFlow<Event<*>?>(null)
    private val events = MutableSharedFlow<Event<*>?>(extraBufferCapacity = EVENTS_BUFFER)
    private val transitions = MutableSharedFlow<Pair<Event<*>, State<Any>>>(extraBufferCapacity = EVENTS_BUFFER)
    private val eventsAndStates = MutableStateFlow<Pair<Event<*>?, State<*>>>(null to state)

    /**
     * The current state; it starts with the initial state and follows every change and reset.
     */
    val stateFlow: StateFlow<State<*>> = mutableStateFlow.asStateFlow()

    /**
     * The last handled event, null until one is handled.
     */
    val lastEvent: StateFlow<Event<*>?> = mutableLastEvent.asStateFlow()

    init {
        setStateSerializer(RiderStateSerializer())
        addEventHandlers(
            listOf(
                IdleEventHandler(this),
                ProposalEventHandler(this),
                RateRideEventHandler(this),
                OnInvalidPrescheduleTimeEventHandler(this),
                PrescheduleEventHandlerImpl(this),
            )
        )
        enableDefaultAnalytics(DefaultAnalyticsLevel.NONE, StateMachineErrorLogConfig(APP_PACKAGE_NAME))
        setAnalyticsTracker(
            IAnalyticsTracker { analyticsEvent ->
                AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(analyticsEvent)
            },
            AutoStateAnalyticsHandler(),
            AutoEventAnalyticsHandler(),
        )
        subscribe { newState, _ ->
            mutableStateFlow.value = newState
        }
        subscribeToEventDispatched { event ->
            mutableLastEvent.value = event
            events.tryEmit(event)
            @Suppress("UNCHECKED_CAST")
            transitions.tryEmit(event to previousState as State<Any>)
            eventsAndStates.value = event to state
        }
    }

    fun stateFlow(): Flow<State<*>> = stateFlow

    /**
     * Each handled event, from the moment of collection on (no replay).
     */
    fun getEventFlow(): SharedFlow<Event<*>?> = events.asSharedFlow()

    /**
     * Each handled event with the state it was handled in (the state before the transition).
     */
    fun transitionFlow(): Flow<Pair<Event<*>, State<Any>>> = transitions.asSharedFlow()

    /**
     * The last handled event (null before the first) with the state it led to.
     */
    fun observeEventsAndStates(): Flow<Pair<Event<*>?, State<*>>> = eventsAndStates.filterNotNull()

    /**
     * The framework's log lines go to the app's logger.
     */
    private class TripStateMachineLogger : ILogger {
        private val logger = ViaLogger.getLogger(TripStateMachine::class.java)

        override fun d(tag: String?, message: String?) = logger.debug("$tag: $message")

        override fun w(tag: String?, message: String?) = logger.warning("$tag: $message")

        override fun e(tag: String?, message: String?) = logger.error("$tag: $message")

        override fun e(tag: String?, message: String?, throwable: Throwable?) = logger.error("$tag: $message", throwable)
    }

    companion object {
        private const val APP_PACKAGE_NAME = "via.rider"
        private const val EVENTS_BUFFER = 64

        @Volatile
        private var instance: TripStateMachine? = null

        @JvmStatic
        fun getInstance(): TripStateMachine =
            instance ?: synchronized(this) {
                instance ?: TripStateMachine().also { instance = it }
            }
    }
}
