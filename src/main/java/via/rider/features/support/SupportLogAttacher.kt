package via.rider.features.support

import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import via.rider.RiderApplication
import via.rider.infra.logging.ViaLogger

/**
 * Attaches the compressed logs to a support email intent through the app's FileProvider (the same
 * authority the support chat uses for attachments).
 */
object SupportLogAttacher {
    private const val FILE_PROVIDER_AUTHORITY = "warwick.uni.fileprovider"
    private val logger = ViaLogger.getLogger(SupportLogAttacher::class.java)

    /** Does nothing when there is no log file; a file the provider cannot share is left out. */
    fun attach(logs: File?, intent: Intent) {
        if (logs == null || !logs.exists()) return
        try {
            val uri = FileProvider.getUriForFile(RiderApplication.getInstance(), FILE_PROVIDER_AUTHORITY, logs)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: IllegalArgumentException) {
            logger.warning("can't attach logs to the support email", e)
        }
    }
}
