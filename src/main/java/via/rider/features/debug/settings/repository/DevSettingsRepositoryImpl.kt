/*
 * Holds developer overrides as strings in a concurrent map for the life of the process; booleans
 * are stored as their text.
 */
package via.rider.features.debug.settings.repository

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps developer overrides in memory for the life of the process.
 */
class DevSettingsRepositoryImpl : DevSettingsRepository {
    private val values = ConcurrentHashMap<String, String>()

    override fun getString(key: String): String? = values[key]

    override fun putString(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    /**
     * Only the exact text "true" or "false" parses, so any other stored value, such as "yes",
     * falls back to defaultValue.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        values[key]?.toBooleanStrictOrNull() ?: defaultValue

    override fun putBoolean(key: String, value: Boolean) {
        values[key] = value.toString()
    }

    override fun clear() = values.clear()
}
