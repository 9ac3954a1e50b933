/*
 * Swaps origin and destination by invalidating history states and then dispatching a swap click
 * event.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickSwapOriginAndDestinationEvent
import via.statemachine.Event

class SwapOriginAndDestinationUseCase(
    private val invalidateHistoryStates: InvalidateHistoryStates,
    private val stateMachine: TripStateMachine,
) : () -> Unit {
    /**
     * Implementing () -> Unit lets this use case be passed wherever a plain callback is expected,
     * and invoke simply delegates to execute.
     */
    override fun invoke() = execute()

    fun execute() {
        invalidateHistoryStates.invalidate()
        stateMachine.dispatch(Event.Builder(ClickSwapOriginAndDestinationEvent::class.java))
    }
}
