package via.rider.features.upcomingrides.entities

import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case to invalidate an upcoming rides ticker every interval.
 *
 * The ticker will tick faster for a short period after a ride ticket is added or edited
 * to reflect the changes faster to the user.
 */
class UpcomingRidesInvalidateTickerUseCase {
    companion object {
        private const val INTERVAL_NORMAL = 60_000L // 1 minute

        /**
         * The interval of the fast updates after a ride ticket is added or edited.
         */
        private const val INTERVAL_FAST_UPDATE = 5_000L // 5 seconds

        /**
         * Will keep updating the banner fast for 30 seconds after a ride ticket is added or edited.
         */
        private const val TIME_TO_TICK_FAST_AFTER_TICKET_ADDED_OR_EDITED_MILLI_SECOND = 30_000L
    }

    /**
     * Invokes the use case to start a ticker flow.
     *
     * Normal updates will happen every 1 minute and fast updates will happen every 5 seconds
     * for 30 seconds after a ride ticket is added or edited.
     *
     * @param lastTimeRideEdited The date and time the ride was last edited or added.
     * @return A flow that emits `Unit` on every tick.
     */
    operator fun invoke(lastTimeRideEdited: Date?): Flow<Unit> = flow {
        // Remaining length of the fast window, or null when there is no edit time or the window
        // has passed. An edit 12 seconds ago leaves 18 seconds.
        val remainingFastUpdateTime = lastTimeRideEdited?.let {
            val diff = System.currentTimeMillis() - it.time

            if (diff < TIME_TO_TICK_FAST_AFTER_TICKET_ADDED_OR_EDITED_MILLI_SECOND) {
                TIME_TO_TICK_FAST_AFTER_TICKET_ADDED_OR_EDITED_MILLI_SECOND - diff
            } else {
                null
            }
        }

        if (remainingFastUpdateTime != null && remainingFastUpdateTime > 0) {
            var remainingFastUpdateTimeMutable = remainingFastUpdateTime

            emit(Unit) // Emit immediately.

            while (true) {
                // The last fast delay is shortened so the fast phase ends exactly when the window
                // does. With 18 seconds left, the delays are 5, 5, 5 and 3 seconds, giving ticks
                // at 0, 5, 10 and 15 seconds.
                val delayTime = remainingFastUpdateTimeMutable.coerceAtMost(INTERVAL_FAST_UPDATE)
                delay(delayTime)
                remainingFastUpdateTimeMutable -= delayTime

                // There is no tick at zero because the normal loop below emits at once, so a tick
                // here would be a duplicate.
                if (remainingFastUpdateTimeMutable > 0) {
                    emit(Unit)
                } else {
                    break
                }
            }
        }

        // Never completes; collection stops only when the collector cancels.
        while (true) {
            emit(Unit)
            delay(INTERVAL_NORMAL)
        }
    }
}
