package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * Which passes the rider has already been shown as new, so the "new" badge appears once per pass.
 */
class NewViaPassRepository(context: Context) : BaseRepository(context, PREFS) {

    fun isPassSeen(passId: Long): Boolean = getBoolean(KEY_PREFIX + passId, false)

    fun setPassSeen(passId: Long) {
        setBoolean(KEY_PREFIX + passId, true)
    }

    /**
     * True when the pass was not shown before; marks it as shown.
     */
    fun consumeIsNew(passId: Long): Boolean {
        val isNew = !isPassSeen(passId)
        if (isNew) setPassSeen(passId)
        return isNew
    }

    companion object {
        const val PREFS = "via.rider.repository.NEW_VIA_PASS_PREFS"
        private const val KEY_PREFIX = "via.rider.repository.VIA_PASS_SEEN_"
    }
}
