package via.rider.statemachine.states.proposal

import via.statemachine.StateInterface

/**
 * A state whose view may show a loading spinner in place of its content.
 */
interface OptionalSpinnerStateInterface<Payload> : StateInterface<Payload> {
    val isSpinnerMode: Boolean
}
