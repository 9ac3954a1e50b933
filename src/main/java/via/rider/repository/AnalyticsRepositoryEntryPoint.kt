/*
 * Lets code outside Hilt injection, including Java callers through JvmStatic and JvmOverloads, get
 * the AnalyticsRepository bound in the singleton component. By default it resolves the component
 * from the application instance.
 */
package via.rider.repository

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsRepositoryEntryPoint {
    fun analyticsRepository(): AnalyticsRepository

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getAnalyticsRepository(context: Context = RiderApplication.getInstance()): AnalyticsRepository {
            return EntryPoints.get(
                context,
                AnalyticsRepositoryEntryPoint::class.java
            ).analyticsRepository()
        }
    }
}
