/*
 * Exposes the POI types use case, POI and place-type repositories and the location-categories
 * check through a Hilt entry point resolved on the application context.
 */
package via.rider.features.poi.di

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.RiderApplication
import via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase
import via.rider.features.poi.GetPoiTypesUseCase
import via.rider.features.poi.repository.PlaceTypeRepository
import via.rider.features.poi.repository.PoiRepository

interface PoiDependencies {
    val poiTypesUseCase: GetPoiTypesUseCase
    val poiRepository: PoiRepository
    val searchUseCase: IsLocationCategoriesEnabledUseCase
    val poiTypesLocalRepository: PlaceTypeRepository

    companion object {
        /**
         * Defaults to the application singleton; any context passed in is reduced to its
         * application context, so activity or view callers reach the same component.
         */
        @JvmStatic
        fun get(context: Context = RiderApplication.getInstance()): PoiDependencies = EntryPoints.get(
            context.applicationContext,
            PoiDependencies::class.java
        )
    }
}
