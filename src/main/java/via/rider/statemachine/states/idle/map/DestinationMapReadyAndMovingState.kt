package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

/**
 * The map is ready and its camera moves to the start location of destination selection.
 */
open class DestinationMapReadyAndMovingState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>()
