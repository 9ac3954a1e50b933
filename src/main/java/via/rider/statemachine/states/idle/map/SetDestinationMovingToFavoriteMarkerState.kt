package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

/**
 * Declares no members; only its type sets it apart from SetDestinationMapMovingState.
 */
open class SetDestinationMovingToFavoriteMarkerState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>()
