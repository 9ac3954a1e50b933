/*
 * Adds no members, so it inherits the ANIMATE_INVISIBLE addresses view from SetOnMapOriginState.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.payload.IdleStatePayload

open class SetOnMapOriginAfterDestinationSetState<Payload : IdleStatePayload> : SetOnMapOriginState<Payload>()
