/*
 * Counts the rides booked on this device in one preferences entry: a missing entry reads as 0,
 * each increment stores one more, and reset removes the entry.
 */
package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * How many rides the rider has booked on this device.
 */
class RideCounterRepository(context: Context) : BaseRepository(context, PREFS) {

    fun getRideCount(): Int = getInt(RIDE_COUNT, 0)

    fun incrementRideCount(): Int {
        // From a missing entry, this stores and returns 1.
        val count = getRideCount() + 1
        setInt(RIDE_COUNT, count)
        return count
    }

    fun reset() {
        remove(RIDE_COUNT)
    }

    companion object {
        const val PREFS = "via.rider.repository.RIDE_COUNTER_PREFS"
        const val RIDE_COUNT = "via.rider.repository.RIDE_COUNT"
    }
}
