package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * A public transportation stop with line details is selected; the line details are shown.
 */
interface IdlePublicTransportationLineDetailsInterface<Payload : IdleStatePayload> : StateInterface<Payload>
