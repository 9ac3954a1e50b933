package via.rider.statemachine.states.interfaces

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * Defaults to animating the addresses view invisible; implementers may override this.
 */
interface SetOnMapInterface<out Payload : IdleStatePayload> : StateInterface<Payload> {
    val addressesViewVisibility: AnimatedVisibility?
        get() = AnimatedVisibility.ANIMATE_INVISIBLE
}
