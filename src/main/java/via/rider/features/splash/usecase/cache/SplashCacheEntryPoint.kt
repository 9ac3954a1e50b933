/*
 * Gives code that Hilt cannot inject the singleton city, feature-toggle and rider-configuration
 * caches through a Hilt entry point.
 */
package via.rider.features.splash.usecase.cache

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * The splash caches for code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SplashCacheEntryPoint {
    fun getCityCache(): CityCache
    fun getFeatureTogglesCache(): FeatureTogglesCache
    fun getRiderConfigCache(): RiderConfigCache

    companion object {
        @JvmStatic
        @JvmOverloads
        fun get(context: Context = RiderApplication.getInstance()): SplashCacheEntryPoint {
            return EntryPointAccessors.fromApplication(context, SplashCacheEntryPoint::class.java)
        }
    }
}
