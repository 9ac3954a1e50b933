package via.rider.analytics

import via.analytics.tracker.base.AnalyticsFacade
import via.analytics.tracker.base.AnalyticsManager
import via.analytics.events.AnalyticsEvent
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint

/**
 * Sends analytics events to the app's analytics providers. It is the app's [AnalyticsFacade], so
 * the singleton component serves one object to both entry points that declare
 * getAnalyticsTracker(). Code that is not injected can use the static [track].
 */
class AnalyticsTracker(analyticsManager: AnalyticsManager) : AnalyticsFacade(analyticsManager) {

    companion object {
        fun track(event: AnalyticsEvent) {
            AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(event)
        }
    }
}
