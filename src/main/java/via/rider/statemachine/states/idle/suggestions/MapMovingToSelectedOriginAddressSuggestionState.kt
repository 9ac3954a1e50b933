/*
 * Extends the on-map origin state without adding an interface. It restates ANIMATE_INVISIBLE for
 * the addresses view, matching SetOnMapOriginState.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload

class MapMovingToSelectedOriginAddressSuggestionState<Payload: IdleStatePayload> : SetOnMapOriginState<Payload>() {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
