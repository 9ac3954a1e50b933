/*
 * Extends SetDestinationMapMovingState with SetOnMapInterface and
 * MapMovingToManualSelectionStateInterface, changing only the addresses view visibility.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToManualSelectionStateInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface

open class SetOnMapDestinationMovingToManualSelectionState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>(),
    SetOnMapInterface<Payload>, MapMovingToManualSelectionStateInterface<Payload> {

    /**
     * Returns ANIMATE_INVISIBLE unconditionally, ignoring payload and state; because the class is
     * open, subclasses can override this again.
     */
    override fun getAddressesViewVisibility(): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_INVISIBLE
    }

}
