/*
 * Adds nothing to SetDestinationMapMovingState; it is open, and
 * SetDestinationMovingToDropoffSuggestionManualLocationState subclasses it.
 */
package via.rider.statemachine.states.idle.map

import via.rider.statemachine.payload.IdleStatePayload

open class SetDestinationMovingToDropoffSuggestionLocationState<Payload : IdleStatePayload> : SetDestinationMapMovingState<Payload>()
