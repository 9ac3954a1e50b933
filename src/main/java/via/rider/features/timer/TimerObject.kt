/*
 * Runs a one-second countdown in the supplied scope and publishes each tick as a TimerState
 * through a StateFlow. Starting a timer cancels any earlier run, so only the latest countdown
 * feeds the state. An expired state follows half a second after a countdown finishes.
 */
package via.rider.features.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * TimerObject is used to manage countdown timers.
 *
 * @param timerScope Scope used for timer coroutine operations.
 */
class TimerObject(private val timerScope: CoroutineScope) {

    companion object

    // Counts down from totalSeconds to 0, one step per second.
    private fun initTimer(totalSeconds: Int): Flow<TimerState> = ((totalSeconds - 1) downTo 0).asFlow()
        .onEach { delay(1000) }
        .onStart { emit(totalSeconds) }
        .conflate()
        .transform { emit(TimerState(it, totalSeconds)) }

    private var job: Job? = null
    private val mTimerState: MutableStateFlow<TimerState> = MutableStateFlow(TimerState())
    val state: StateFlow<TimerState> = mTimerState

    fun cancelTimer() {
        job?.cancel()
    }

    fun startTimer(totalSeconds: Int) {
        cancelTimer()
        job = timerScope.launch {
            initTimer(totalSeconds).onCompletion {
                // On cancellation this delay throws, so the expired state is emitted only when the
                // countdown runs out.
                delay(500)
                mTimerState.emit(TimerState(isExpired = true))
            }.collect {
                mTimerState.emit(it)
            }
        }
    }
}
