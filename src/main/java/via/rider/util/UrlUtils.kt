/*
 * isPdfUrl checks only the parsed URL path for a case-insensitive .pdf ending, so 'x.pdf?a=1'
 * matches, and unparsable input yields false.
 */
@file:JvmName("UrlUtils")

package via.rider.util

import android.text.TextUtils
import java.net.URL
import java.util.Locale

fun String.isPdfUrl() = when {
    TextUtils.isEmpty(this) -> false
    else -> try {
        val path = URL(this).path ?: return false
        path.lowercase(Locale.ROOT).endsWith(".pdf")
    } catch (ignored: Exception) {
        false
    }
}

fun String.isHttpUrl() = startsWith("http://") || startsWith("https://")
