package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * The email verification status is being refreshed; the set buttons are not clickable meanwhile.
 */
interface RefreshEmailVerificationStateInterface<Payload : IdleStatePayload> : StateInterface<Payload>
