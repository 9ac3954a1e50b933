/*
 * A process-wide singleton that persists one ticket toggle flag in plain shared preferences.
 */
package via.rider.repository

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmStatic
import via.rider.infra.repository.BaseRepository

@StabilityInferred(parameters = 0)
@Suppress("WeakerAccess")
class TicketToggleSharedPrefs private constructor(context: Context): BaseRepository(context, PREFS) {
    companion object {
        const val PREFS = "via.rider.repository.TICKET_TOGGLE_PREFS"
        const val CHECKED = "via.rider.repository.CHECKED"

        @Volatile
        private var INSTANCE: TicketToggleSharedPrefs? = null
        @JvmStatic
        fun getInstance(context: Context): TicketToggleSharedPrefs {
            // The volatile read skips the lock once an instance exists, and the second check
            // inside synchronized stops two threads from each building one. Only the first
            // caller's context is used, and later contexts are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TicketToggleSharedPrefs(context).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * Reads false until a value has been written.
     */
    var isChecked: Boolean
        get() = getBoolean(key = CHECKED, default = false)
        set(toggled) = setBoolean(key = CHECKED, value = toggled)
}
