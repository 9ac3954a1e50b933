/*
 * Gives any state implementing it, over an IdleStatePayload, an addresses view default of
 * ANIMATE_INVISIBLE, which an implementer may override.
 */
package via.rider.statemachine.states.interfaces

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

interface SetOnMapInterface<Payload : IdleStatePayload> : StateInterface<Payload> {
    fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
