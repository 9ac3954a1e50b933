package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

/**
 * The map is ready and its camera moves to the start location of origin selection.
 */
open class OriginMapReadyAndMovingState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>()
