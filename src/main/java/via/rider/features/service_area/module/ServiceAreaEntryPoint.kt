/*
 * Hilt entry point on the singleton component: getEntryPoint resolves it from a context, and its
 * two accessors hand out the graph's polygon repository and polygon state holder.
 */
package via.rider.features.service_area.module

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.service_area.repo.polygons.PolygonsStateHolder
import via.rider.features.service_area.repo.polygons.RemotePolygonsRepository

/**
 * Makes the polygon repositories reachable from code built outside the injection graph, such as
 * the polygon workers.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServiceAreaEntryPoint {
    companion object {
        @JvmStatic
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): ServiceAreaEntryPoint {
            // fromApplication resolves through the application context, so any context works; the
            // default argument needs the application instance to exist already.
            return EntryPointAccessors.fromApplication(context, ServiceAreaEntryPoint::class.java)
        }
    }

    fun getRemotePolygonsRepository(): RemotePolygonsRepository

    fun getPolygonsStateHolder(): PolygonsStateHolder
}
