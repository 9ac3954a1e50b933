/*
 * Caches the auto selector's service area polygons response in shared preferences under one fixed
 * key, using BaseCache, and decides whether that copy may still be used.
 */
package via.rider.features.service_area.repo

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import via.rider.features.splash.usecase.cache.BaseCache
import via.rider.frontend.response.ServiceAreaResponse

class AutoSelectorPolygonsRepository(
    sharedPreferences: SharedPreferences,
    gson: Gson
) : BaseCache<ServiceAreaResponse>(
    "get_polygons_for_auto_selector_key",
    sharedPreferences,
    gson,
    object : TypeToken<ServiceAreaResponse>() {}
) {
    // Entries whose stored cache version differs from this value fail isCacheValid, whatever their
    // age.
    val version: Long = 1L

    fun isCacheValid(): Boolean {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - getTimestamp()

        // Cached polygons are valid for 24 hours and only for the current cache version
        return diff <= 86_400_000L && version == getLocalCacheVersion()
    }
}
