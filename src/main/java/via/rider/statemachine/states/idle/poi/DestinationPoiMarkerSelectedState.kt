/*
 * Adds no members to SetDestinationState. It is open so that the destination POI marker states
 * here can extend it.
 */
package via.rider.statemachine.states.idle.poi

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetDestinationState

open class DestinationPoiMarkerSelectedState : SetDestinationState<IdleStatePayload>()
