/*
 * Pairs SetDestinationMapMovingState with MapMovingToPoiStateInterface without adding members, and
 * does not extend SetDestinationMovingToPoiMarkerState, which has the same supertypes.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface

open class SetDestinationMovingToOriginPoiMarkerState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>(),
    MapMovingToPoiStateInterface<Payload>
