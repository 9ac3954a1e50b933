/*
 * Extends SetOriginState directly, not SetOnMapOriginState, and mixes in both SetOnMapInterface
 * and MapMovingStateInterface. Its own override keeps the addresses view ANIMATE_INVISIBLE, and
 * the class stays open for subclasses.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface

open class SetOnMapOriginMapMovingState<Payload : IdleStatePayload> : SetOriginState<Payload>(),
    SetOnMapInterface<Payload>, MapMovingStateInterface<Payload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
