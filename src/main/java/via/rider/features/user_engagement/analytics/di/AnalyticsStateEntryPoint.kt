/*
 * Hilt entry point that hands out the singleton-component AnalyticsSessionState to code outside
 * injection.
 */
package via.rider.features.user_engagement.analytics.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.user_engagement.analytics.AnalyticsSessionState

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsStateEntryPoint {
    val analyticsState: AnalyticsSessionState

    companion object {
        /**
         * Defaults to the application instance as the context, so most callers need no argument.
         * Callers may pass another context.
         */
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): AnalyticsStateEntryPoint =
            EntryPoints.get(context, AnalyticsStateEntryPoint::class.java)
    }
}
