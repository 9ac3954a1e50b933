package via.rider.features.debug.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceActivity
import android.preference.PreferenceManager
import via.rider.RiderRepositoryEntryPoint
import warwick.uni.R

/**
 * The developer settings screen (J42) that DebugSettingsClassName names, opened by the side menu's
 * debug settings: the settings of res/xml/preferences.xml, each change handed to the developer
 * overrides (DevSettingsRepository) that the app reads.
 */
@Suppress("DEPRECATION", "ClassName")
class a : PreferenceActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    private val devSettings get() = RiderRepositoryEntryPoint.fromApplication().debugSettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        key ?: return
        devSettings.putString(key, preferences.all[key]?.toString()?.takeIf { it.isNotBlank() })
    }

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }
}
