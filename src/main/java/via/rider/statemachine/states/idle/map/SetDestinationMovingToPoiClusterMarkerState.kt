/*
 * Final subclass of SetDestinationMovingToPoiMarkerState adding no members;
 * MapMovingToPoiStateInterface is listed again though the parent already implements it.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface

class SetDestinationMovingToPoiClusterMarkerState<Payload : IdleStatePayload> :
    SetDestinationMovingToPoiMarkerState<Payload>(), MapMovingToPoiStateInterface<Payload>
