package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

/**
 * The map camera moves to the rider's current location to set the origin again, from destination selection.
 */
open class SetDestinationMovingToOriginCurrentLocationState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>()
