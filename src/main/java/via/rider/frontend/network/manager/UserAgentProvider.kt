/*
 * Builds a User-Agent string from the package name, build tag, OkHttp and Android versions and a
 * cleaned device model, computed once on first access.
 */
package via.rider.frontend.network.manager

import android.content.Context
import via.rider.util.AccentRemover

class UserAgentProvider(
    private val context: Context,
    private val okHttpVersion: String,
    private val androidOsVersion: String,
    private val deviceModel: String,
    private val buildTag: String
) {

    val userAgent: String by lazy {
        "${context.packageName}/$buildTag OkHttp/$okHttpVersion (Android $androidOsVersion; ${deviceModel.sanitizeForUserAgent()})"
    }

    private fun CharSequence.sanitizeForUserAgent(): String {
        // After the AccentRemover pass, the regex deletes every character outside the allowed set;
        // for example, "Pixel 7 (Pro)" becomes "Pixel 7 Pro".
        return with(AccentRemover) { removeDiacritics() }.replace("[^a-zA-Z0-9-._ ]".toRegex(), "")
    }
}
