/*
 * Binds BaseCache to a list of PlaceTypeConfiguration kept under a single SharedPreferences key.
 * It passes Gson an anonymous TypeToken subclass so that the full generic list type is available
 * despite erasure.
 */
package via.rider.features.poi.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.features.splash.usecase.cache.BaseCache

private typealias PyamentOptionsListTypeToken = TypeToken<List<PlaceTypeConfiguration>>

private const val POI_TYPES_KEY = "poi_types_key"

class PlaceTypeSharedPrefsCache(sharedPreferences: SharedPreferences,
                                  gson: Gson)

: BaseCache<List<PlaceTypeConfiguration>>(POI_TYPES_KEY, sharedPreferences, gson, object: PyamentOptionsListTypeToken() {})
