/*
 * Has the same supertypes as SetDestinationMovingToFavoriteMarkerState,
 * SetDestinationMapMovingState plus MovingToFavoriteMarkerInterface, but is final and does not
 * extend it.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MovingToFavoriteMarkerInterface

class SetDestinationMovingToOriginFavoriteMarkerState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>(),
    MovingToFavoriteMarkerInterface<Payload>
