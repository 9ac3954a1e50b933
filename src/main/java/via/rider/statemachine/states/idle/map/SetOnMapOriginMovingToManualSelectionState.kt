/*
 * Extends SetOriginMapMovingState with SetOnMapInterface and
 * MapMovingToManualSelectionStateInterface, mirroring the destination manual-selection state on
 * the origin side and changing only the visibility.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToManualSelectionStateInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface

open class SetOnMapOriginMovingToManualSelectionState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>(),
    SetOnMapInterface<Payload>, MapMovingToManualSelectionStateInterface<Payload> {

    /**
     * Constant ANIMATE_INVISIBLE, independent of the payload.
     */
    override fun getAddressesViewVisibility(): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_INVISIBLE
    }

}
