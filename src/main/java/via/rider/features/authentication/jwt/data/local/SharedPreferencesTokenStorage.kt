/*
 * Keeps the ID token, the refresh token and the two bounds of the refresh window in one
 * SharedPreferences instance. saveTokens writes all four keys in one edit, getRefreshRange
 * rebuilds the window from the two stored longs, and clearTokens removes the same four keys
 * synchronously.
 */
package via.rider.features.authentication.jwt.data.local

import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.IOException
import via.rider.infra.logging.ViaLogger

class SharedPreferencesTokenStorage(private val jwtPreferences: SharedPreferences) : TokenStorage {

    override fun getIdToken(): String? {
        return jwtPreferences.getString(KEY_IDTOKEN, null)
    }

    override fun getRefreshToken(): String? {
        return jwtPreferences.getString(KEY_REFRESHTOKEN, null)
    }

    /**
     * The androidx edit block applies asynchronously, so reads right after it see the new values
     * in memory while the disk write may still be pending.
     */
    override fun saveTokens(idToken: String, refreshToken: String, refreshRange: LongRange) {
        jwtPreferences.edit {
            putString(KEY_IDTOKEN, idToken)
            putLong(KEY_REFRESHTOKEN_AFTER, refreshRange.first)
            putLong(KEY_REFRESHTOKEN_BEFORE, refreshRange.last)
            putString(KEY_REFRESHTOKEN, refreshToken)
        }
    }

    override fun getRefreshRange(): LongRange {
        // When nothing is saved, the defaults come from LongRange.EMPTY, so the rebuilt range is
        // empty too.
        val minMillis = jwtPreferences.getLong(KEY_REFRESHTOKEN_AFTER, LongRange.EMPTY.first)
        val maxMillis = jwtPreferences.getLong(KEY_REFRESHTOKEN_BEFORE, LongRange.EMPTY.last)
        return LongRange(minMillis, maxMillis)
    }

    override fun clearTokens() {
        val editor = jwtPreferences.edit()
        editor.remove(KEY_IDTOKEN)
        editor.remove(KEY_REFRESHTOKEN)
        editor.remove(KEY_REFRESHTOKEN_AFTER)
        editor.remove(KEY_REFRESHTOKEN_BEFORE)
        // commit blocks until the write finishes and returns false on failure, which is only
        // logged and not reported to callers.
        val committed = editor.commit()
        if (!committed) logger.error("clearTokens operation failed", IOException("Tokens clear operation returned false"))
    }

    companion object {
        private const val KEY_IDTOKEN = "rider_id_token"
        private const val KEY_REFRESHTOKEN = "rider_refresh_token"
        private const val KEY_REFRESHTOKEN_AFTER = "rider_id_refresh_after"
        private const val KEY_REFRESHTOKEN_BEFORE = "rider_id_refresh_before"
        private val logger = ViaLogger.getLogger(SharedPreferencesTokenStorage::class.java)
    }
}
