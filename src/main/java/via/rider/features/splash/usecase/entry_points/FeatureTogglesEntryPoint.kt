/*
 * Exposes the use case that fetches and caches feature toggles, and the local feature-toggle
 * repository, from the singleton component to code built outside injection.
 */
package via.rider.features.splash.usecase.entry_points

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.splash.usecase.GetAndCacheFeatureTogglesUseCase
import via.rider.repository.LocalFeatureToggleRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeatureTogglesEntryPoint {
    companion object {
        /**
         * With JvmStatic and JvmOverloads, Java callers can write FeatureTogglesEntryPoint.get()
         * with no companion reference and no context. Without them, the default argument exists
         * only for Kotlin callers.
         */
        @JvmStatic
        @JvmOverloads
        fun get(context: Context = RiderApplication.getInstance()): FeatureTogglesEntryPoint {
            return EntryPointAccessors.fromApplication(context, FeatureTogglesEntryPoint::class.java)
        }
    }

    fun getFeatureTogglesUseCase(): GetAndCacheFeatureTogglesUseCase

    fun getLocalFeatureToggleRepository(): LocalFeatureToggleRepository
}
