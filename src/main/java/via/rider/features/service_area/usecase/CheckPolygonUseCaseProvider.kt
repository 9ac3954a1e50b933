package via.rider.features.service_area.usecase

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Makes the use cases that check a location or a route against the service polygons reachable
 * from code built outside the injection graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CheckPolygonUseCaseProvider {
    companion object {
        @JvmStatic
        fun get(context: Context = RiderApplication.getInstance()): CheckPolygonUseCaseProvider {
            return EntryPointAccessors.fromApplication(context, CheckPolygonUseCaseProvider::class.java)
        }
    }

    fun getPolygonByLocationUseCase(): GetPolygonByLocationUseCase

    fun isRoutePermittedUseCase(): IsRoutePermittedUseCase
}
