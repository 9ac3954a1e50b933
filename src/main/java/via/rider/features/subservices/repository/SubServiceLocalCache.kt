package via.rider.features.subservices.repository

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers the ids of the sub-services the account offered last, so a choice can be checked
 * before the account is loaded again.
 */
class SubServiceLocalCache(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSubServiceIds(): Set<String> =
        preferences.getStringSet(KEY_SUB_SERVICE_IDS, null)?.toSet() ?: emptySet()

    fun saveSubServiceIds(ids: Collection<String>) {
        preferences.edit().putStringSet(KEY_SUB_SERVICE_IDS, ids.toSet()).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "sub_service_local_cache"
        const val KEY_SUB_SERVICE_IDS = "sub_service_ids"
    }
}
