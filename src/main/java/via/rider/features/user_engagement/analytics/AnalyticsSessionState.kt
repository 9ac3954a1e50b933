/*
 * Holds per-session analytics values (a request id, a search entry point and a start time) that
 * reset() returns to their defaults while restarting the clock. Construction runs reset(), so the
 * start time is set from the first moment.
 */
package via.rider.features.user_engagement.analytics

import java.sql.Timestamp
import via.rider.model.SearchEntryPoint

class AnalyticsSessionState {

    companion object

    var requestId: String? = null
    var selectionOption: SearchEntryPoint = SearchEntryPoint.MapHomeScreen

    private var sessionStartTime: Timestamp? = null

    init {
        reset()
    }

    private fun resetSelectionOption() {
        selectionOption = SearchEntryPoint.MapHomeScreen
    }

    private fun clearRequestId() {
        requestId = null
    }

    private fun toSeconds(millis: Long): Double = millis / 1_000.0

    fun describeElapsedTime(): String {
        if (sessionStartTime == null) return "N/A"
        // Elapsed wall-clock millis are converted to seconds. For example, a start at 1,000 ms
        // read at 3,500 ms gives "2.5 seconds".
        val duration = Timestamp(System.currentTimeMillis()).time - sessionStartTime!!.time
        return "${toSeconds(duration)} seconds"
    }

    /**
     * With forceSetter false, an existing start time is kept so repeat calls don't move the clock;
     * true always overwrites it.
     */
    fun startTimer(forceSetter: Boolean) {
        if (forceSetter || sessionStartTime == null) {
            sessionStartTime = Timestamp(System.currentTimeMillis())
        }
    }

    fun restartTimer() = startTimer(forceSetter = true)

    fun reset() {
        resetSelectionOption()
        clearRequestId()
        restartTimer()
    }
}
