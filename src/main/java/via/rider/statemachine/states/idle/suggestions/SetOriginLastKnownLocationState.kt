/*
 * Origin state that also carries MapMovingStateInterface and fixes the payload type to
 * IdleStatePayload. It hides the addresses view with ANIMATE_INVISIBLE.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface

class SetOriginLastKnownLocationState : SetOriginState<IdleStatePayload>(), MapMovingStateInterface<IdleStatePayload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
