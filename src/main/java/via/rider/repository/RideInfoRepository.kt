/*
 * Keeps the last ride info and the origin and destination address strings in the RIDE_INFO_PREFS
 * preference set, each under its own key.
 */
package via.rider.repository

import android.content.Context
import via.rider.frontend.entity.ride.RideInfo
import via.rider.infra.repository.BaseRepository

class RideInfoRepository(context: Context?) : BaseRepository(context, RIDE_INFO_PREFS) {
    companion object {
        private const val RIDE_INFO_PREFS = "via.rider.repository.RIDE_INFO_PREFS"
        private const val RIDE_INFO = "via.rider.repository.RIDE_INFO"
        private const val ORIGIN_ADDRESS = "via.rider.repository.ORIGIN_ADDRESS"
        private const val DESTINATION_ADDRESS = "via.rider.repository.DESTINATION_ADDRESS"
    }

    fun save(rideInfo: RideInfo?) {
        saveObject(RIDE_INFO, rideInfo)
    }

    /**
     * Read from preferences on each access rather than held in a field.
     */
    val rideInfo: RideInfo?
        get() = getObject(RIDE_INFO, RideInfo::class.java)

    /**
     * Reads null until an address is set, because null is the default passed to getString.
     */
    var originAddress: String?
        get() = getString(ORIGIN_ADDRESS, null)
        set(address) = setString(ORIGIN_ADDRESS, address)

    var destinationAddress: String?
        get() = getString(DESTINATION_ADDRESS, null)
        set(address) = setString(DESTINATION_ADDRESS, address)
}
