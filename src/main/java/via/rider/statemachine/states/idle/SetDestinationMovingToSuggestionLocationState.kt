/*
 * Subtype of SetDestinationMapMovingState with no members of its own, kept generic over the idle
 * payload.
 */
package via.rider.statemachine.states.idle

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.map.SetDestinationMapMovingState

class SetDestinationMovingToSuggestionLocationState<Payload : IdleStatePayload> :
    SetDestinationMapMovingState<Payload>()
