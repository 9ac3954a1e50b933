package via.rider.features.force_update.repository

import android.content.SharedPreferences
import via.rider.util.app_version.AppVersion

/**
 * Remembers the last recommended version whose dialog the user has seen, so it is shown once.
 */
class ForceUpdateLocalRepository(
    private val sharedPreferences: SharedPreferences,
) {
    val shownRecommendedVersion: AppVersion?
        get() = AppVersion.parse(sharedPreferences.getString(KEY_SHOWN_RECOMMENDED_VERSION, null))

    fun saveRecommendedVersion(version: AppVersion) {
        sharedPreferences.edit().putString(KEY_SHOWN_RECOMMENDED_VERSION, version.toString()).apply()
    }

    companion object {
        const val PREFS_NAME = "via.rider.features.force_update.FORCE_UPDATE_PREFS"
        private const val KEY_SHOWN_RECOMMENDED_VERSION = "shown_recommended_version"
    }
}
