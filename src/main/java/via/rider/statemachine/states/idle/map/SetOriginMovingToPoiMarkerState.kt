/*
 * Open base of SetOriginMovingToPoiClusterMarkerState, combining SetOriginMapMovingState with
 * MapMovingToPoiStateInterface and declaring no members.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface

open class SetOriginMovingToPoiMarkerState<Payload : IdleStatePayload> : SetOriginMapMovingState<Payload>(),
    MapMovingToPoiStateInterface<Payload>
