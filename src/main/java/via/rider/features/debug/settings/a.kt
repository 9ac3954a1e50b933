package via.rider.features.debug.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceActivity
import android.preference.PreferenceManager
import via.rider.RiderRepositoryEntryPoint
import via.rider.frontend.interceptors.mock.MockInterceptor
import via.rider.frontend.interceptors.mock.MockScenarioManager
import warwick.uni.R

/**
 * The developer settings screen that DebugSettingsClassName names, opened by the side menu's
 * debug settings: the settings of res/xml/preferences.xml, each change handed to the developer
 * overrides (DevSettingsRepository) that the app reads; the mock switches go to MockInterceptor and
 * MockScenarioManager.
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
        when (key) {
            PREF_MOCK_RESPONSES -> MockInterceptor.enabled = preferences.getBoolean(key, false)
            PREF_MOCK_SCENARIO -> MockScenarioManager.configure(preferences.getString(key, null)?.takeIf { it.isNotBlank() })
            else -> devSettings.putString(key, preferences.all[key]?.toString()?.takeIf { it.isNotBlank() })
        }
    }

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    private companion object {
        /** The developer tools' switches: MockInterceptor's canned answers and the mock scenario. */
        const val PREF_MOCK_RESPONSES = "pref_mock_responses"
        const val PREF_MOCK_SCENARIO = "pref_mock_scenario"
    }
}
