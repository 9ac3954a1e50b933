/*
 * Open base for SetDestinationMovingToPoiClusterMarkerState, joining SetDestinationMapMovingState
 * and MapMovingToPoiStateInterface with no members of its own.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface

open class SetDestinationMovingToPoiMarkerState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>(),
    MapMovingToPoiStateInterface<Payload>
