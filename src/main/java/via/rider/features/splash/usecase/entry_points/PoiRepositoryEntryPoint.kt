/*
 * Gives non-injected code the singleton PlaceTypeRepository: call getEntryPoint, optionally with a
 * context, then getPlaceTypeRepository.
 */
package via.rider.features.splash.usecase.entry_points

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.poi.repository.PlaceTypeRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface PoiRepositoryEntryPoint {
    companion object {
        /**
         * The lookup resolves from the application's singleton component, so any context yields
         * the same component.
         */
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): PoiRepositoryEntryPoint {
            return EntryPointAccessors.fromApplication(context, PoiRepositoryEntryPoint::class.java)
        }
    }

    fun getPlaceTypeRepository(): PlaceTypeRepository
}
