package via.rider.features.debug.settings.repository

/**
 * Developer overrides set from the debug settings screen (or by automation intent extras).
 */
interface DevSettingsRepository {
    fun getString(key: String): String?
    fun putString(key: String, value: String?)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun clear()
}
