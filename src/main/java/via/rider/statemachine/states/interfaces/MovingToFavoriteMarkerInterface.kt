package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * The map camera moves to a clicked favorite marker.
 */
interface MovingToFavoriteMarkerInterface<Payload : IdleStatePayload> : StateInterface<Payload>
