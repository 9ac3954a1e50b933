/*
 * Subtype of SetOriginMapMovingState with no members of its own, generic over the idle payload.
 */
package via.rider.statemachine.states.idle

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.map.SetOriginMapMovingState

class SetOriginMovingToSuggestionLocationState<Payload : IdleStatePayload> :
    SetOriginMapMovingState<Payload>()
