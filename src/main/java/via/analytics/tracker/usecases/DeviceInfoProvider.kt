/*
 * Builds a flat map of app, device, screen, network and battery facts from package metadata,
 * system services, resources and Build constants. getDeviceInfo is the only public method, and it
 * calls every private reader on each invocation, so the values are re-read each time rather than
 * cached. The connection-type and battery readers fall back to "offline" and -1 when they fail.
 * The other readers do not catch exceptions, so their failures propagate out of getDeviceInfo.
 */
package via.analytics.tracker.usecases

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Provider for collecting device-specific information.
 *
 * The collected <name, value> pairs include:
 * - App name, version and build number
 * - Battery level
 * - Carrier name
 * - Device brand, manufacturer and model
 * - OS version
 * - Screen size, orientation and tablet flag
 * - Network type (wifi, mobile, bluetooth tethering, ethernet)
 */
class DeviceInfoProvider(private val context: Context) {
    private val batteryLevelReader = BatteryLevelReader(context)

    /**
     * Flag 0 asks for no extra package details; longVersionCode holds the full 64-bit version
     * code, which is why this returns a Long.
     */
    private fun getApplicationBuildNumber(): Long {
        val androidVersion = 0
        return context.packageManager.getPackageInfo(context.packageName, androidVersion).longVersionCode
    }

    private fun getAppName(): String {
        return context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    }

    private fun getAppVersion(): String {
        val androidVersion = 0
        // A null versionName is reported as an empty string.
        return context.packageManager.getPackageInfo(context.packageName, androidVersion).versionName ?: ""
    }

    @SuppressLint("MissingPermission")
    private fun getDataConnectionType(): String {
        // The checks run in order, so a network with several transports reports the first match,
        // and wifi wins over cellular. No active network, missing capabilities, an unlisted
        // transport or any exception all yield "offline".
        return runCatching {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork = connectivityManager?.activeNetwork
            val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

            when {
                networkCapabilities == null -> "offline"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "bluetooth tethering"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "offline"
            }
        }.getOrDefault("offline")
    }

    private fun getDeviceOrientation(): String {
        val orientation = context.resources.configuration.orientation
        return when (orientation) {
            // Both an undefined orientation and any unrecognised value are reported as "FaceUp".
            Configuration.ORIENTATION_UNDEFINED -> "FaceUp"
            Configuration.ORIENTATION_PORTRAIT -> "Portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
            else -> "FaceUp"
        }
    }

    private fun isTablet(): Boolean {
        // smallestScreenWidthDp is the smaller screen side in dp, so the result does not change
        // with rotation; for example, 411 gives false and 800 gives true.
        val densityDpi = context.resources.configuration.smallestScreenWidthDp
        return densityDpi >= 600
    }

    private fun getNetworkCarrier(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Without a TelephonyManager, the carrier is an empty string.
        return telephonyManager?.networkOperatorName ?: ""
    }

    private fun getScreenHeight(): Int {
        // Reported in raw pixels, unlike the dp value used by the tablet check.
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    private fun getScreenWidth(): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    fun getDeviceInfo(): Map<String, Any> {
        // Values keep their native types (String, Boolean, Int, Long), so callers that need text
        // must convert them. APPENVIRONMENT is always the literal "release", and BATTERY_LEVEL is
        // -1 when the level is unknown.
        return mapOf(
            "PLATFORM" to "Android",
            "APPNAME" to getAppName(),
            "BRAND" to Build.BRAND,
            "DEVICEMODEL" to Build.MODEL,
            "IS_TABLET" to isTablet(),
            "NETWORKCARRIER" to getNetworkCarrier(),
            "OSVERSION" to Build.VERSION.RELEASE,
            "SCREENHEIGHT" to getScreenHeight(),
            "SCREENWIDTH" to getScreenWidth(),
            "APPENVIRONMENT" to "release",
            "APPLICATION_BUILD_NUMBER" to getApplicationBuildNumber(),
            "APP_VERSION" to getAppVersion(),
            "DATA_CONNECTION_TYPE" to getDataConnectionType(),
            "DEVICE_ORIENTATION" to getDeviceOrientation(),
            "DEVICE_MANUFACTURE" to Build.MANUFACTURER,
            "PACKAGE_NAME" to context.packageName,
            "BATTERY_LEVEL" to batteryLevelReader.getBatteryLevel()
        )
    }
}
