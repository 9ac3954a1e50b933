/*
 * Builds the POI type objects by hand as a chain. A place-type cache backed by SharedPreferences
 * and Gson is wrapped in a cached repository. That repository joins the feature toggles, the POI
 * types repository, the city manager and the sub-service repository in the POI types use case. The
 * cache has to exist before the repository, and the repository before the use case.
 */
package via.rider.features.poi.di

import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import via.rider.features.city.CityManager
import via.rider.features.poi.GetPoiTypesUseCase
import via.rider.features.poi.mapper.PoiGeoTypesMapper
import via.rider.features.poi.repository.CachedPlaceTypeRepository
import via.rider.features.poi.repository.PlaceTypeRepository
import via.rider.features.poi.repository.PlaceTypeSharedPrefsCache
import via.rider.features.poi.repository.PoiTypesRepository
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.repository.LocalFeatureToggleRepository

@StabilityInferred(parameters = 1)
class PoiDiModule {
    fun providePoiTypesUseCase(
        localFeatureToggleRepository: LocalFeatureToggleRepository,
        poiTypesRepository: PoiTypesRepository,
        poiTypesLocalRepository: PlaceTypeRepository,
        cityManager: CityManager,
        subServiceRepository: SubServiceRepository,
    ): GetPoiTypesUseCase {
        // Arguments are passed by position, so their order must match the GetPoiTypesUseCase
        // constructor.
        return GetPoiTypesUseCase(
            localFeatureToggleRepository,
            poiTypesRepository,
            poiTypesLocalRepository,
            cityManager,
            subServiceRepository
        )
    }

    /**
     * Needs no dependencies; every call returns a new mapper.
     */
    fun providePoiMapper() = PoiGeoTypesMapper()

    /**
     * Callers see only the PlaceTypeRepository type, with CachedPlaceTypeRepository as the
     * implementation.
     */
    fun providePoiTypesLocalRepository(localCache: PlaceTypeSharedPrefsCache): PlaceTypeRepository {
        return CachedPlaceTypeRepository(localCache)
    }

    fun providePoiLocalCache(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): PlaceTypeSharedPrefsCache {
        return PlaceTypeSharedPrefsCache(sharedPreferences, gson)
    }
}
