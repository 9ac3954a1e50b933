/*
 * Keeps one value of type T as Gson JSON in SharedPreferences and mirrors it in a StateFlow, so
 * readers get it from memory without touching disk. The flow is seeded once at construction from
 * the stored JSON. set writes the JSON, a timestamp and an optional local version, then updates
 * the flow, and clear empties both the flow and the stored keys.
 */
package via.rider.features.splash.usecase.cache

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseCache<T>(
    private val key: String,
    private val sharedPrefs: SharedPreferences,
    private val gson: Gson,
    private val typeToken: TypeToken<T>,
) : CacheWriter<T> {
    private val timestampKey = key + "_timestamp"
    /**
     * The suffix is appended with no separator, so key "get_rider_config" gives
     * "get_rider_configlocal_cache_version".
     */
    private val localVersionKey = key + "local_cache_version"

    /**
     * Any failure while reading or parsing the stored JSON makes the starting value null instead
     * of throwing from the constructor.
     */
    private val mutableState = MutableStateFlow(runCatching { loadFromPrefs() }.getOrNull())
    private val stateFlow = mutableState.asStateFlow()

    /**
     * Loads the cached value from SharedPreferences.
     */
    private fun loadFromPrefs(): T? {
        val json = sharedPrefs.getString(key, null)
        return json?.let {
            gson.fromJson(it, typeToken.type)
        }
    }

    override fun set(
        response: T?,
        localCacheVersion: Long?,
    ) {
        val timestamp = System.currentTimeMillis()
        LoggerProvider.logger().debug(
            "Setting cached value for key $key" +
                "\nset time: $timestamp" +
                "\nset data: $response",
        )
        with(sharedPrefs.edit()) {
            putLong(timestampKey, timestamp)
            putString(key, gson.toJson(response))
            if (localCacheVersion != null) {
                putLong(localVersionKey, localCacheVersion)
            }
            // apply writes in the background and the flow is updated right after, so observers may
            // see the new value before it is on disk.
            apply()
        }
        mutableState.value = response
    }

    fun clear() {
        mutableState.value = null
        sharedPrefs.edit {
            remove(key)
            remove(timestampKey)
            remove(localVersionKey)
        }
    }

    /**
     * Returns the last known cached value without triggering fetch.
     */
    fun getCurrent(): T? = mutableState.value

    /**
     * Exposes the cache as a StateFlow for observers.
     */
    fun getFlow(): StateFlow<T?> = stateFlow

    /**
     * Returns the local cache version stored in SharedPreferences.
     */
    fun getLocalCacheVersion(): Long = sharedPrefs.getLong(localVersionKey, 0L)

    /**
     * -1 means no timestamp is stored; getLocalCacheVersion falls back to 0 in the same case.
     */
    fun getTimestamp(): Long = sharedPrefs.getLong(timestampKey, -1)
}
