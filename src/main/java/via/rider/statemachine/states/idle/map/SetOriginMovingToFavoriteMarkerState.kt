package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

/**
 * Declares no members, so it behaves exactly like SetOriginMapMovingState.
 */
open class SetOriginMovingToFavoriteMarkerState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>()
