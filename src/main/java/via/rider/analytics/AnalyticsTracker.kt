package via.rider.analytics

import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint

/**
 * Sends analytics events to the app's analytics providers. Code that is not injected can use the
 * static [track].
 */
class AnalyticsTracker(private val analyticsFacade: AnalyticsFacade) {

    fun trackEvent(event: AnalyticsEvent) {
        analyticsFacade.trackEvent(event)
    }

    companion object {
        @JvmStatic
        fun track(event: AnalyticsEvent) {
            AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(event)
        }
    }
}
