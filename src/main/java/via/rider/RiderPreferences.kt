package via.rider

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The app-wide preferences file of the rider app.
 */
class RiderPreferences(context: Context) : BaseRepository(context, PREFS_NAME) {
    companion object {
        const val PREFS_NAME = "via.rider.RiderPreferences"
    }
}
