package via.rider.features.subservices.repository

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the sub-service the rider chose, so the choice outlives the process.
 */
class SubServiceCacheStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSubServiceId(): String? = preferences.getString(KEY_SUB_SERVICE_ID, null)

    /**
     * A null id forgets the choice.
     */
    fun setSubServiceId(subServiceId: String?) {
        preferences.edit().apply {
            if (subServiceId == null) remove(KEY_SUB_SERVICE_ID) else putString(KEY_SUB_SERVICE_ID, subServiceId)
        }.apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "sub_service_cache_store"
        const val KEY_SUB_SERVICE_ID = "selected_sub_service_id"
    }
}
