/*
 * Declares a final subclass of SetDestinationMovingToDropoffSuggestionLocationState with no
 * members, so all its behavior is inherited.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

class SetDestinationMovingToDropoffSuggestionManualLocationState<Payload : IdleStatePayload> : SetDestinationMovingToDropoffSuggestionLocationState<Payload>()
