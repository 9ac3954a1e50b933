package via.analytics.tracker.appsflyer.provider

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 *  Reads the Appsflyer UID of this installation.
 */
class AppsflyerUidProvider(private val context: Context) {
    fun getAppsflyerUid(): String? {
        // Reads from the shared SDK instance. The result may be null, so callers must handle that.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    }
}
