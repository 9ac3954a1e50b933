package via.rider.statemachine.states.interfaces

import via.rider.statemachine.payload.IdleStatePayload
import via.statemachine.StateInterface

/**
 * A public transportation stop with a timetable is selected; the timetable is shown.
 */
interface IdlePublicTransportationTimetableInterface<Payload : IdleStatePayload> : StateInterface<Payload>
