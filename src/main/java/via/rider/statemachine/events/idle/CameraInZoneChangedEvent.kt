package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.payload.InZoneStatus
import via.statemachine.Event
import via.statemachine.State

/**
 * The map camera moved into or out of the service zone.
 */
class CameraInZoneChangedEvent : Event<InZoneStatus>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        IdleState::class.java,
    )

    override fun getPayloadClassType(): Class<*> = InZoneStatus::class.java
}
