package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.IdleState
import via.statemachine.Event
import via.statemachine.State

/**
 * The geocoded address of the origin arrived (the origin counterpart of DestinationGeocodeAddressResponseEvent).
 */
class OriginAddressResponseEvent : Event<Void>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        IdleState::class.java,
    )

    override fun getPayloadClassType(): Class<*>? = null
}
