package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * The map camera moves to a selected point of interest (or an address suggestion shown as one).
 */
interface MapMovingToPoiStateInterface<Payload : IdleStatePayload> : StateInterface<Payload>
