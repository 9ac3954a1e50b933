/*
 * Hands out the singleton-scoped NetworkDependencies to code that cannot take constructor
 * injection, by fetching them through this Hilt entry point on an application context.
 */
package via.rider.frontend.network

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LegacyNetworkingProvider {
    companion object {
        /**
         * With no argument, the context comes from RiderApplication.getInstance(), so Java callers
         * can call get() directly.
         */
        @JvmStatic
        fun get(
            appContext: Context = RiderApplication.getInstance()
        ): NetworkDependencies =
            EntryPoints.get(
                appContext,
                LegacyNetworkingProvider::class.java
            )
                .legacyNetworkingDI()
    }

    fun legacyNetworkingDI(): NetworkDependencies
}
