/*
 * Specialises the origin address view click with no payload class and narrows the supported states
 * to SetOriginState and SetDestinationState. It does not override the excluded states.
 */
package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.statemachine.State

class ClickOriginOutOfZoneButtonEvent : ClickOriginAddressViewEvent() {

    override fun getPayloadClassType(): Class<*>? {
        return null
    }

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> {
        return listOf(
            SetOriginState::class.java,
            SetDestinationState::class.java
        )
    }
}
