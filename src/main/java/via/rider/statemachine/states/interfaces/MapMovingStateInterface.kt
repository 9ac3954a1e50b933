package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * The map camera moves while this idle state is current, so the address selection follows the map.
 */
interface MapMovingStateInterface<Payload : IdleStatePayload> : StateInterface<Payload>
