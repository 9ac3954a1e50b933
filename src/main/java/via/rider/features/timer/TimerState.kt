package via.rider.features.timer

/**
 * State object to hold timer values.
 *
 * @property secondsRemaining The seconds left on the timer.
 * @property totalSeconds The total duration of the timer.
 * @property isExpired True if the timer has finished.
 */
data class TimerState(
    private val secondsRemaining: Int? = null,
    private val totalSeconds: Int = 60,
    val isExpired: Boolean = false
) {
    // Fraction of the total duration still remaining.
    val progress: Float =
        if (totalSeconds != 0) (secondsRemaining ?: totalSeconds).toFloat() / totalSeconds.toFloat() else 0f

    // Time left in milliseconds.
    val remainingMillis: Int? = secondsRemaining?.let { it * 1000}
}
