/*
 * Persists the web verification cache as one encrypted string in its own preferences file, and
 * declares String as the stored type for the base repository.
 */
package via.rider.features.web_verification.repository

import android.content.Context
import via.rider.features.common.repository.EncryptedResponseRepository

class WebVerificationResponseStore(
    context: Context
) : EncryptedResponseRepository<String>(
    context,
    "via.rider.repository.WEB_VERIFICATION_RESPONSE_PREFS",
    "via.rider.repository.WEB_VERIFICATION_RESPONSE"
) {
    override fun getResponseClass(): Class<String> {
        return String::class.java
    }

    companion object
}
