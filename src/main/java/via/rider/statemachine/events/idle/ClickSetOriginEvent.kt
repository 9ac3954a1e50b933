package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.payload.ClickSetOriginEventPayload
import via.statemachine.Event
import via.statemachine.State

/**
 * The set origin button was clicked; the payload holds the map location at that moment.
 */
class ClickSetOriginEvent : Event<ClickSetOriginEventPayload>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        SetOriginState::class.java,
    )

    override fun getPayloadClassType(): Class<*> = ClickSetOriginEventPayload::class.java
}
