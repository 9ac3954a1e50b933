/*
 * Hilt entry point that lets code not built by injection fetch the singleton-scoped analytics
 * tracker and consent manager.
 */
package via.rider.features.user_engagement.analytics.di

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.RiderApplication
import via.sdk.consentmanager.ConsentManager

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsEntryPoint {
    fun getAnalyticsTracker(): AnalyticsFacade
    fun getConsentManager(): ConsentManager

    companion object {
        @JvmStatic
        fun get(): AnalyticsEntryPoint {
            // Resolves the entry point from the application instance, so it works only where that
            // instance is available.
            val app = RiderApplication.getInstance()
            return EntryPoints.get(app, AnalyticsEntryPoint::class.java)
        }
    }
}
