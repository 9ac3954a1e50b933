/*
 * Keeps a client UUID string in its own preferences file behind one shared instance. The UUID
 * property reads and writes the stored value directly and returns null when none is set.
 */
package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

class ClientPreferences private constructor(context: Context) :
    BaseRepository(context, PREFS) {
    var UUID: String?
        get() = getString(CLIENT_UUID, null)
        set(uuid) {
            setString(CLIENT_UUID, uuid)
        }

    private var mUUID: String? = null

    companion object {
        const val PREFS: String = "via.rider.repository.CLIENT_PREFS"
        const val CLIENT_UUID: String = "via.rider.repository.CLIENT_UUID"

        @Volatile
        private var INSTANCE: ClientPreferences? = null
        /**
         * Double-checked locking on the volatile field creates one instance. The context from the
         * first call is kept.
         */
        @JvmStatic
        fun getInstance(context: Context): ClientPreferences =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: ClientPreferences(context)
                    .also { INSTANCE = it }
            }
    }


}
