/*
 * Combines SetDestinationMapMovingState with MovingToFavoriteMarkerInterface and declares no
 * members, so what both supertypes provide comes through unchanged.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MovingToFavoriteMarkerInterface

open class SetDestinationMovingToFavoriteMarkerState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>(),
    MovingToFavoriteMarkerInterface<Payload>
