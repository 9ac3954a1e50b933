/*
 * Stores polygon cache models through BaseCache under a key built from the subservice, and mirrors
 * every write into a state flow for observers. The flow starts from the value stored when the
 * object is built.
 */
package via.rider.features.service_area.repo.polygons

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import via.rider.features.splash.usecase.cache.BaseCache

class PolygonCacheStorage(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    subserviceKey: String?,
) : BaseCache<PolygonCacheModel>(
    "get_polygons_key" + subserviceKey?.let { "_$it" },
    sharedPreferences,
    gson,
    object : TypeToken<PolygonCacheModel>() {},
) {
    val cacheFlow = MutableStateFlow<PolygonCacheModel?>(getCurrent())
    val cacheVersion: Long = 2L

    override fun set(
        response: PolygonCacheModel?,
        localCacheVersion: Long?,
    ) {
        super.set(response, localCacheVersion)
        // Emits only after super.set has run, so a collector reading the stored value sees the
        // same model.
        cacheFlow.value = response

    }
}
