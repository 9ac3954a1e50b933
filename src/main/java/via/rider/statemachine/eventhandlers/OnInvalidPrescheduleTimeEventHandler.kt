/*
 * Handles OnInvalidPrescheduleTimeEvent, registered through AutoEventHandler, by moving the state
 * machine to PrescheduleTimeslotsState.
 */
package via.rider.statemachine.eventhandlers

import via.rider.statemachine.events.proposal.preschedule.error.OnInvalidPrescheduleTimeEvent
import via.rider.statemachine.states.proposal.preschedule.PrescheduleTimeslotsState
import via.statemachine.State
import via.statemachine.StateMachine
import via.statemachine.annotations.AutoEventHandler

@AutoEventHandler(
    events = [OnInvalidPrescheduleTimeEvent::class],
)
class OnInvalidPrescheduleTimeEventHandler(
    stateMachine: StateMachine
) : BaseIdleEventHandler(stateMachine), InvalidPrescheduleTimeEventHandler {
    override fun onInvalidPrescheduleTime(
        state: State<*>,
        event: OnInvalidPrescheduleTimeEvent

    ): State<*> {
        // Both the current state and the event are ignored, so every invalid time leads to the
        // same timeslots state, built with the flag set to true.
        return buildState(
            PrescheduleTimeslotsState::class.java,
            true
        )
    }
}
