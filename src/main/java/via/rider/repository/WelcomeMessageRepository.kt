/*
 * Persists whether the welcome message was shown, as one boolean in encrypted shared preferences.
 */
package via.rider.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class WelcomeMessageRepository(context: Context) : BaseEncryptedRepository(context, WELCOME_MESSAGE_PREFS) {

    companion object {
        private const val WELCOME_MESSAGE_PREFS = "via.rider.repository.WELCOME_MESSAGE_PREFS"
        private const val WELCOME_MESSAGE_SHOWN = "via.rider.repository.WELCOME_MESSAGE_SHOWN"
    }

    /**
     * Uses the encrypted store for this preference name in place of the base class default.
     */
    override fun initSharedPreferences(context: Context, prefName: String): SharedPreferences {
        return initEncryptedPreferences(context, prefName)
    }

    /**
     * Reads false until set, so the message counts as not shown whenever the key is absent.
     */
    var isWelcomeMessageShown: Boolean
        get() = getBoolean(WELCOME_MESSAGE_SHOWN, default = false)
        set(value) = setBoolean(WELCOME_MESSAGE_SHOWN, value)
}
