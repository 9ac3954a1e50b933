package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * The map camera moves to a manual selection (whitelisted) location.
 */
interface MapMovingToManualSelectionStateInterface<Payload : IdleStatePayload> : StateInterface<Payload>
