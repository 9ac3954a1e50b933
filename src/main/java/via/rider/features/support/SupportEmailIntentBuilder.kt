/*
 * Builds a mailto send intent from a ContactUs, carrying its subject and the given body, with
 * compressed logs attached.
 */
package via.rider.features.support

import android.content.Intent
import android.net.Uri
import via.rider.frontend.misc.ContactUs

class SupportEmailIntentBuilder(private val compressLogsUseCase: CompressLogsUseCase) {
    fun createSupportEmailIntent(contactUs: ContactUs, body: String?): Intent {
        val emailUri = Uri.parse("mailto:${contactUs.to}")
        return Intent(Intent.ACTION_SENDTO, emailUri).apply {
            putExtra(Intent.EXTRA_SUBJECT, contactUs.subject)
            putExtra(Intent.EXTRA_TEXT, body)
            // Android requires this flag when an activity is started from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Logs are compressed again on every call.
            SupportLogAttacher.attach(compressLogsUseCase.compressLogs(), this)
        }
    }
}
