/*
 * Specialises the destination address view click for the out-of-zone button. It carries no payload
 * class and overrides both the supported and the excluded current state lists it inherits from
 * ClickDestinationAddressViewEvent.
 */
package via.rider.statemachine.events.idle

import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.statemachine.State

class ClickDestinationOutOfZoneButtonEvent : ClickDestinationAddressViewEvent() {
    override fun getPayloadClassType(): Class<*>? {
        return null
    }

    /**
     * Only the origin, destination and on-map destination selection states are listed as
     * supported.
     */
    override fun getSupportedCurrentStates(): List<Class<out State<*>>> {
        return listOf(
            SetOriginState::class.java,
            SetDestinationState::class.java,
            SetOnMapDestinationState::class.java
        )
    }

    /**
     * The on-map origin state and both map-moving states are listed as excluded, whatever the
     * parent class excluded.
     */
    override fun getExcludedCurrentStates(): List<Class<out State<*>>> {
        return listOf(
            SetOnMapOriginState::class.java,
            SetOnMapDestinationMapMovingState::class.java,
            SetOnMapOriginMapMovingState::class.java
        )
    }
}
