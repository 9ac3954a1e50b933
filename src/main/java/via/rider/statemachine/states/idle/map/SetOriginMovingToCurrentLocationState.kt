package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

/**
 * The map camera moves to the rider's current location while the origin is set.
 */
open class SetOriginMovingToCurrentLocationState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>()
