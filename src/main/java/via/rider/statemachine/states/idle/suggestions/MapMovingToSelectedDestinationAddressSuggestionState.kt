/*
 * Extends the on-map destination state and adds MapMovingToPoiStateInterface. The addresses view
 * stays ANIMATE_INVISIBLE, the same value SetOnMapDestinationState returns, and the payload is any
 * IdleStatePayload subtype.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface

class MapMovingToSelectedDestinationAddressSuggestionState<Payload: IdleStatePayload> : SetOnMapDestinationState<Payload>(),
    MapMovingToPoiStateInterface<Payload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
