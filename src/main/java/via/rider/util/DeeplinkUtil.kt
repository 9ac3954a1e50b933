package via.rider.util

import android.net.Uri

/**
 * Reads the kind of a deep link: the host of an app-scheme link (myapp://proposal?...) or the first
 * path segment of a web link (https://example.com/proposal?...).
 */
object DeeplinkUtil {

    @JvmStatic
    fun getDeeplinkType(uri: Uri): String? {
        val scheme = uri.scheme?.lowercase()
        return if (scheme == "http" || scheme == "https") {
            uri.pathSegments.firstOrNull()
        } else {
            uri.host ?: uri.pathSegments.firstOrNull()
        }
    }

    @JvmStatic
    fun isDeeplinkOfType(uri: Uri, type: String): Boolean =
        getDeeplinkType(uri)?.equals(type, ignoreCase = true) == true
}
