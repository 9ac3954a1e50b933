/*
 * Defines the event raised when a WAV toggle update fails. It is accepted only in the four
 * requesting-WAV-toggle states, and its payload is an APIError.
 */
package via.rider.statemachine.events.toolbar

import via.rider.infra.frontend.error.APIError
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.RequestingWavToggleInDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInOriginState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapOriginState
import via.statemachine.Event

/**
 * Event for when an error occurs in updating the WAV toggle
 */
class WavToggleUpdateErrorEvent : Event<APIError>() {
    /**
     * Lists exactly four accepted states, one for each place the toggle request can start: origin,
     * destination, set-on-map origin and set-on-map destination. In any other state, including
     * plain IdleState, this event is not listed as supported.
     */
    override fun getSupportedCurrentStates(): List<Class<out IdleState<*>>> {
        return listOf(
            RequestingWavToggleInOriginState::class.java,
            RequestingWavToggleInDestinationState::class.java,
            RequestingWavToggleInSetOnMapOriginState::class.java,
            RequestingWavToggleInSetOnMapDestinationState::class.java,
        )
    }

    /**
     * Must stay consistent with the Event<APIError> type argument.
     */
    override fun getPayloadClassType(): Class<*> {
        return APIError::class.java
    }
}
