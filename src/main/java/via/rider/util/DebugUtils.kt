/*
 * Reads the debuggable flag from the running application's info, reporting false when no
 * application instance is available.
 */
package via.rider.util

import android.content.pm.ApplicationInfo
import via.rider.RiderApplication

/**
 * Whether this is a debuggable build.
 */
object DebugUtils {
    @JvmStatic
    fun isDebug(): Boolean {
        val app = RiderApplication.getInstance() ?: return false
        return (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
