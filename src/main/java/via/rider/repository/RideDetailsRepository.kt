package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The note the rider wrote for the driver on the current booking, kept until the ride ends.
 */
class RideDetailsRepository(context: Context) : BaseRepository(context, PREFS) {

    fun getDriverNote(): String? = getString(DRIVER_NOTE, null)

    fun setDriverNote(note: String?) {
        setString(DRIVER_NOTE, note)
    }

    fun clear() {
        remove(DRIVER_NOTE)
    }

    companion object {
        const val PREFS = "via.rider.repository.RIDE_DETAILS_PREFS"
        const val DRIVER_NOTE = "via.rider.repository.RIDE_DETAILS_DRIVER_NOTE"
    }
}
