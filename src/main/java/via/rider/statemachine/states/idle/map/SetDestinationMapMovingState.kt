package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface

/**
 * The map camera moves while the rider sets the destination.
 */
open class SetDestinationMapMovingState<Payload : IdleStatePayload> : SetDestinationState<Payload>(), MapMovingStateInterface<Payload>
