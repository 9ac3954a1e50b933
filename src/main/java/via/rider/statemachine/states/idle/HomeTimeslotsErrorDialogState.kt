/*
 * Idle state on IdleStatePayload that adds no members to IdleState.
 */
package via.rider.statemachine.states.idle

import via.rider.statemachine.payload.IdleStatePayload

class HomeTimeslotsErrorDialogState : IdleState<IdleStatePayload>()
