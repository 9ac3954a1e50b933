package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The ride the rider last gave feedback for, so the feedback screen is not offered twice for it.
 */
class LastFeedbackRepository(context: Context) : BaseRepository(context, PREFS) {

    /**
     * Null when no feedback was recorded yet.
     */
    fun getLastRideId(): Long? {
        val id = getLong(LAST_RIDE_ID, NONE)
        return if (id == NONE) null else id
    }

    fun setLastRideId(rideId: Long?) {
        if (rideId == null) remove(LAST_RIDE_ID) else setLong(LAST_RIDE_ID, rideId)
    }

    companion object {
        const val PREFS = "via.rider.repository.LAST_FEEDBACK_PREFS"
        const val LAST_RIDE_ID = "via.rider.repository.LAST_FEEDBACK_RIDE_ID"
        private const val NONE = -1L
    }
}
