/*
 * Caches the current CityInfo as JSON under a fixed key through BaseCache. On construction it also
 * deletes city fields kept in an older, separate preferences file, so only this cache holds city
 * data.
 */
package via.rider.features.splash.usecase.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import via.rider.frontend.entity.location.CityInfo

@SuppressLint("ApplySharedPref")
class CityCache(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    context: Context,
) : BaseCache<CityInfo>(
    key = "via.rider.repository.CITY",
    sharedPrefs = sharedPreferences,
    gson = gson,
    typeToken = object : TypeToken<CityInfo>() {},
) {
    init {
        // Always clear legacy city data if present
        val legacyPrefs =
            context.getSharedPreferences("via.rider.repository.CITY_PREFS", Context.MODE_PRIVATE)
        // Only the ID key is checked; if it is missing, any other legacy keys in that file are
        // left in place.
        if (legacyPrefs.contains("via.rider.repository.CITY_ID")) {
            // commit blocks the constructing thread until the removal is written, which is why the
            // ApplySharedPref lint warning is suppressed on the class.
            legacyPrefs.edit()
                .remove("via.rider.repository.CITY_ID")
                .remove("via.rider.repository.CITY_NAME")
                .remove("via.rider.repository.CITY_CENTER_LAT")
                .remove("via.rider.repository.CITY_CENTER_LON")
                .remove("via.rider.repository.CITY_MIN_PT_LAT")
                .remove("via.rider.repository.CITY_MIN_PT_LON")
                .remove("via.rider.repository.CITY_MAX_PT_LAT")
                .remove("via.rider.repository.CITY_MAX_PT_LON")
                .commit() // synchronously
        }
    }

    companion object
}
