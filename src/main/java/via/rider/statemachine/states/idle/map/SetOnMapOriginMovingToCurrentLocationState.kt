/*
 * Final subclass of SetOriginMovingToCurrentLocationState that adds SetOnMapInterface and
 * overrides only the addresses view visibility.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.SetOnMapInterface

class SetOnMapOriginMovingToCurrentLocationState<Payload : IdleStatePayload> : SetOriginMovingToCurrentLocationState<Payload>(),
    SetOnMapInterface<Payload> {

    /**
     * Always returns ANIMATE_INVISIBLE.
     */
    override fun getAddressesViewVisibility(): AnimatedVisibility {
        return AnimatedVisibility.ANIMATE_INVISIBLE
    }

}
