package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface

/**
 * The map camera moves while the rider sets the origin.
 */
open class SetOriginMapMovingState<Payload : IdleStatePayload> : SetOriginState<Payload>(), MapMovingStateInterface<Payload>
