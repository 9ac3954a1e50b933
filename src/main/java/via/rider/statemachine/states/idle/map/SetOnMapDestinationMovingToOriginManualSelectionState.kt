/*
 * Has the same supertypes and override as SetOnMapDestinationMovingToManualSelectionState but is a
 * separate class, so a type check against either one does not match the other.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToManualSelectionStateInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface

open class SetOnMapDestinationMovingToOriginManualSelectionState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>(),
    SetOnMapInterface<Payload>, MapMovingToManualSelectionStateInterface<Payload> {

    /**
     * Always ANIMATE_INVISIBLE, whatever the payload holds.
     */
    override fun getAddressesViewVisibility(): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_INVISIBLE
    }

}
