/*
 * Open class joining SetOriginMapMovingState and MovingToFavoriteMarkerInterface; it declares no
 * members, so all its behavior is inherited.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MovingToFavoriteMarkerInterface

open class SetOriginMovingToFavoriteMarkerState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>(),
    MovingToFavoriteMarkerInterface<Payload>
