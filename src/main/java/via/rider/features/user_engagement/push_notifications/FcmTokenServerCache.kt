package via.rider.features.user_engagement.push_notifications

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Remembers the last FCM token the backend accepted, so FcmTokenSync uploads a token only when it
 * changed.
 */
class FcmTokenServerCache(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The token last sent to the server, or null if none was sent yet. */
    fun savedToken(): String? = preferences.getString(KEY_TOKEN, null)

    fun saveToken(token: String) {
        preferences.edit { putString(KEY_TOKEN, token) }
    }

    /** Forgets the sent token, so the next sync uploads it again (after logout). */
    fun clear() {
        preferences.edit { remove(KEY_TOKEN) }
    }

    companion object {
        private const val PREFS_NAME = "via.rider.fcm_token_server_cache"
        private const val KEY_TOKEN = "fcm_token_sent_to_server"
    }
}
