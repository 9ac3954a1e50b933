/*
 * Turns each pin state it receives into a land or liftoff animation on the view. It returns
 * without restarting when the matching animator set is already running.
 */
package via.rider.components.components

import kotlinx.coroutines.flow.FlowCollector
import via.rider.viewmodel.FloatingPinState

internal class FloatingPinStateCollector(private val view: FloatingPinView) : FlowCollector<FloatingPinState> {
    override suspend fun emit(value: FloatingPinState) {
        when (value) {
            FloatingPinState.Land -> {
                view.landAnimator?.run { if (isRunning) return }
                view.animateLand()
            }

            FloatingPinState.Lift -> {
                view.liftAnimator?.run { if (isRunning) return }
                view.animateLiftoff()
            }
        }
    }
}
