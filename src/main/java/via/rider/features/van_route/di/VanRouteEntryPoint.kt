/*
 * Hilt entry point that lets code outside injected classes fetch the VanRouteRepository.
 * fromContext looks it up through the application context rather than the context passed in.
 */
package via.rider.features.van_route.di

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.features.van_route.VanRouteRepository

interface VanRouteEntryPoint {
    val vanRouteRepository: VanRouteRepository

    companion object {
        @JvmStatic
        fun fromContext(context: Context): VanRouteRepository =
            EntryPoints.get(
                context.applicationContext,
                VanRouteEntryPoint::class.java
            ).vanRouteRepository
    }
}
