/*
 * Persists a single onboarding flag in encrypted shared preferences, keyed under a private
 * constant.
 */
package via.rider.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class UserOnboardingRepository(context: Context) : BaseEncryptedRepository(context, USER_ONBOARDING_PREFS) {

    companion object {
        private const val USER_ONBOARDING_PREFS = "via.rider.repository.USER_ONBOARDING_PREFS"
        private const val NEW_USER = "via.rider.repository.NEW_USER"
    }

    /**
     * Swaps the base class's preference store for the encrypted one under the same name, so the
     * flag is both stored and read encrypted.
     */
    override fun initSharedPreferences(context: Context, prefName: String): SharedPreferences {
        return initEncryptedPreferences(context, prefName)
    }

    // Stores whether the user is new. Defaults to true.
    var isNewUser: Boolean
        get() = getBoolean(NEW_USER, default = true)
        set(value) = setBoolean(NEW_USER, value)
}
