package via.rider.statemachine.analytics.events

import via.analytics.events.EventType
import via.rider.statemachine.events.toolbar.WavToggleUpdateResponseEvent
import via.rider.statemachine.states.idle.RequestingWavToggleInDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapDestinationState
import via.statemachine.State
import via.statemachine.analytics.StateMachineEventAnalyticsEvent

/**
 * Sent when the wheelchair accessible vehicle (WAV) toggle was updated on the server, with the
 * phase of the address selection it was toggled in.
 */
class WavToggleUpdateResponseAnalyticsEvent :
    StateMachineEventAnalyticsEvent<WavToggleUpdateResponseEvent>() {

    override fun getName(): String = "wav_toggle_updated"

    override fun getType(): EventType = EventType.Other

    override fun addAnalyticsParams(previousState: State<*>, event: WavToggleUpdateResponseEvent) {
        val isDestination = previousState is RequestingWavToggleInDestinationState ||
            previousState is RequestingWavToggleInSetOnMapDestinationState<*>
        addParameter("ride_phase", if (isDestination) "set_do" else "set_pu")
    }
}
