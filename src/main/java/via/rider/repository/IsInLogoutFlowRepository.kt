package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * Whether a logout is under way. While it is, network errors (e.g. an expired session) do not start
 * another logout.
 */
class IsInLogoutFlowRepository private constructor(context: Context) : BaseRepository(context, PREFS) {

    fun isInLogoutFlow(): Boolean = getBoolean(IN_LOGOUT_FLOW, false)

    fun setInLogoutFlow(inLogoutFlow: Boolean) {
        setBoolean(IN_LOGOUT_FLOW, inLogoutFlow)
    }

    companion object {
        const val PREFS = "via.rider.repository.MAIN_ACTIONS_PREFS"
        const val IN_LOGOUT_FLOW = "via.rider.repository.IN_LOGOUT_FLOW"

        @Volatile
        private var INSTANCE: IsInLogoutFlowRepository? = null

        @JvmStatic
        fun getInstance(context: Context): IsInLogoutFlowRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: IsInLogoutFlowRepository(context).also { INSTANCE = it }
            }
    }
}
