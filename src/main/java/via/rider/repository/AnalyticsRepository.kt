/*
 * Stores two ride ids as longs in its own preferences file, one under the in-ride key and one
 * under the WFR key. Each getter returns 0 when nothing has been saved yet.
 */
package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

class AnalyticsRepository(context: Context) :
    BaseRepository(context, PREFS) {

    var lastRideIdInRide : Long
        get() = getLong(LAST_IN_RIDE_ID, 0L)
        set(rideId) {
            setLong(LAST_IN_RIDE_ID, rideId)
        }

    var lastRideIdInWFR : Long
        get() = getLong(LAST_WFR_RIDE_ID, 0L)
        set(rideId) {
            setLong(LAST_WFR_RIDE_ID, rideId)
        }


    companion object {
        const val PREFS: String = "via.rider.repository.ANALYTICS_PREFS"
        const val LAST_IN_RIDE_ID: String = "via.rider.repository.LAST_IN_RIDE_ID"
        const val LAST_WFR_RIDE_ID: String = "via.rider.repository.LAST_WFR_RIDE_ID"
    }
}
