/*
 * Turns a missing connection into an IOException that wraps a NoConnectivityException carrying a
 * localized message. Callers that already handle IOException can then treat it like any other IO
 * failure.
 */
package via.rider.common

import android.content.Context
import java.io.IOException
import via.rider.infra.frontend.error.NoConnectivityException
import via.rider.infra.utils.ConnectivityUtils
import warwick.uni.R

class ConnectivityGuard(private val context: Context) {

    @Throws(IOException::class)
    fun ensureConnected() {
        if (!ConnectivityUtils.isConnected(context)) {
            throw IOException(NoConnectivityException(context.getString(R.string.no_connection_error)))
        }
    }
}
