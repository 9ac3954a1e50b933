/*
 * Stores the last chosen travel reason as one preferences string behind a single lazily built
 * instance, and getLastTravelReason gives null when nothing is stored or after clear.
 */
package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The travel reason the rider picked last, offered first on the next booking.
 */
class TravelReasonRepository private constructor(context: Context) : BaseRepository(context, PREFS) {

    fun save(travelReasonType: String?) {
        setString(LAST_TRAVEL_REASON, travelReasonType)
    }

    fun getLastTravelReason(): String? = getString(LAST_TRAVEL_REASON, null)

    fun clear() {
        remove(LAST_TRAVEL_REASON)
    }

    companion object {
        const val PREFS = "via.rider.repository.TRAVEL_REASON_PREFS"
        const val LAST_TRAVEL_REASON = "via.rider.repository.LAST_TRAVEL_REASON"

        @Volatile
        private var INSTANCE: TravelReasonRepository? = null

        @JvmStatic
        fun getInstance(context: Context): TravelReasonRepository =
            INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops concurrent first calls from building two
                // instances, and later calls reuse the first instance and ignore their context.
                INSTANCE ?: TravelReasonRepository(context).also { INSTANCE = it }
            }
    }
}
