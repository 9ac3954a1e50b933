/*
 * Adds no members, so it inherits the ANIMATE_INVISIBLE addresses view from
 * SetOnMapDestinationState.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.payload.IdleStatePayload

open class SetOnMapDestinationSelectedState<Payload : IdleStatePayload> : SetOnMapDestinationState<Payload>()
