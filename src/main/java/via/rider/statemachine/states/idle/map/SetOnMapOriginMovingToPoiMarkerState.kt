/*
 * Extends SetOriginMapMovingState with SetOnMapInterface and MapMovingToPoiStateInterface and
 * overrides a single method, the addresses view visibility.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface

open class SetOnMapOriginMovingToPoiMarkerState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>(),
    SetOnMapInterface<Payload>,  MapMovingToPoiStateInterface<Payload> {

    /**
     * Returns ANIMATE_INVISIBLE on every call; nothing else here differs from the supertypes.
     */
    override fun getAddressesViewVisibility(): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_INVISIBLE
    }

}
