package via.rider.statemachine.states.proposal.preschedule

import via.statemachine.StateInterface

/**
 * A step of the preschedule flow the flow tracker can move to with its next and previous steps.
 */
interface IPrescheduleStepState<Payload> : StateInterface<Payload>
