/*
 * Idle state on IdleStatePayload, also marked with StateWithoutDatabinding, adding no members.
 */
package via.rider.statemachine.states.idle

import via.rider.statemachine.payload.IdleStatePayload
import via.smvvm.StateWithoutDatabinding

class WavToggleConfirmationDialogState : IdleState<IdleStatePayload>(),
    StateWithoutDatabinding
