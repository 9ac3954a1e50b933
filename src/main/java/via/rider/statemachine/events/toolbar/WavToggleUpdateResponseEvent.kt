/*
 * Defines the event raised when a WAV toggle update succeeds. It carries the returned
 * GetAccountResponse and accepts the same four requesting states as WavToggleUpdateErrorEvent.
 */
package via.rider.statemachine.events.toolbar

import via.rider.frontend.response.GetAccountResponse
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.RequestingWavToggleInDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInOriginState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapOriginState
import via.statemachine.Event

/**
 * Event for when the response to a WAV toggle update is received
 */
class WavToggleUpdateResponseEvent : Event<GetAccountResponse>() {
    /**
     * Keep this list in step with WavToggleUpdateErrorEvent, so that success and failure are both
     * accepted from every state that can issue the request.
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
     * Matches the Event<GetAccountResponse> type argument.
     */
    override fun getPayloadClassType(): Class<*> {
        return GetAccountResponse::class.java
    }
}
