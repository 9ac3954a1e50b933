/*
 * Adds no members to SetOriginState. It is open so that the origin POI marker states here can
 * extend it.
 */
package via.rider.statemachine.states.idle.poi

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetOriginState

open class OriginPoiMarkerSelectedState : SetOriginState<IdleStatePayload>()
