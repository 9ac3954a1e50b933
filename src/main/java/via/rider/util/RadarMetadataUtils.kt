package via.rider.util

import org.json.JSONObject
import via.rider.RiderApplication

/**
 * The metadata attached to the geofencing SDK's user: the app package and version, and the
 * platform.
 */
object RadarMetadataUtils {
    @JvmStatic
    fun getMetadata(): JSONObject {
        val metadata = JSONObject()
        metadata.put("platform", "android")
        val app = RiderApplication.getInstance()
        if (app != null) {
            metadata.put("app_id", app.packageName)
            metadata.put("app_version", ClientUtil.versionName(app))
        }
        return metadata
    }
}
