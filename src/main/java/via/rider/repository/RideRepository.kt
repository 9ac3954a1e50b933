package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository
import via.rider.infra.utils.Optional

/**
 * The id of the rider's current ride, kept across restarts. Empty when the rider is not on a ride.
 */
class RideRepository(context: Context) : BaseRepository(context, PREFS) {

    fun getRideId(): Optional<Long> {
        val id = getLong(RIDE_ID, NO_RIDE)
        return if (id == NO_RIDE) Optional.empty() else Optional.of(id)
    }

    /**
     * Stores the ride id; null clears it.
     */
    fun save(rideId: Long?) {
        if (rideId == null) {
            clear()
        } else {
            setLong(RIDE_ID, rideId)
        }
    }

    fun clear() {
        remove(RIDE_ID)
    }

    companion object {
        const val PREFS = "via.rider.repository.RIDE_PREFS"
        const val RIDE_ID = "via.rider.repository.RIDE_ID"
        private const val NO_RIDE = -1L
    }
}
