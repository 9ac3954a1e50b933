package via.rider.statemachine.states.idle

import via.rider.statemachine.payload.IdleStatePayload
import via.smvvm.StateWithoutDatabinding

/**
 * Idle with enable location services dialog
 * In this state we should show the location services dialog
 */
class IdleEnableLocationServicesDialogState : IdleState<IdleStatePayload>(), StateWithoutDatabinding
