/*
 * Final subclass of SetOriginMovingToPoiMarkerState with no members; it repeats
 * MapMovingToPoiStateInterface, which the parent already implements.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface

class SetOriginMovingToPoiClusterMarkerState<Payload : IdleStatePayload> : SetOriginMovingToPoiMarkerState<Payload>(),
    MapMovingToPoiStateInterface<Payload>
