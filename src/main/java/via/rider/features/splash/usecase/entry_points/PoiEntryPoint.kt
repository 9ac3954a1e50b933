package via.rider.features.splash.usecase.entry_points

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.poi.GetPoiTypesUseCase
import via.rider.features.poi.repository.PlaceTypeRepository

/**
 * Makes the place-type use case and repository reachable from code built outside the injection
 * graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PoiEntryPoint {
    companion object {
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): PoiEntryPoint {
            return EntryPointAccessors.fromApplication(context, PoiEntryPoint::class.java)
        }
    }

    /**
     * Both accessors resolve against the singleton component. The place types' accessor is named
     * for its type: the same component implements PoiDependencies, whose getPoiRepository gives the
     * POI service's repository.
     */
    fun getPoiTypesUseCase(): GetPoiTypesUseCase

    fun getPlaceTypeRepository(): PlaceTypeRepository
}
