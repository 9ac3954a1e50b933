/*
 * Supplies the reCAPTCHA site key from an Android string resource, read again through the
 * application context on every access.
 */
package via.rider.features.recaptcha

import android.content.Context
import via.rider.features.debug.settings.repository.DevSettingsRepository
import warwick.uni.R

internal class RecaptchaKeyProvider(
    private val appContext: Context,
    private val devSettingsRepository: DevSettingsRepository
) {
    val recaptchaKey: String get() = appContext.getString(R.string.string_recaptcha_key)

}
