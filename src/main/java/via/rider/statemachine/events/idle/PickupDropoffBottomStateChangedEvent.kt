package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.IdleState
import via.statemachine.Event
import via.statemachine.State

/**
 * The pickup/dropoff bottom sheet moved to a new BottomSheetBehavior state, given as the payload.
 */
class PickupDropoffBottomStateChangedEvent : Event<Int>() {

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = listOf(
        IdleState::class.java,
    )

    override fun getPayloadClassType(): Class<*> = Int::class.javaObjectType
}
