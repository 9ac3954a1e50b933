package via.rider.analytics

import via.analytics.events.AnalyticsEvent

/**
 * Injected sender of analytics events for code that gets its dependencies from the DI graph;
 * events go the same way as [AnalyticsTracker.track].
 */
class AnalyticsEventsTracker {

    fun trackEvent(event: AnalyticsEvent) {
        AnalyticsTracker.track(event)
    }
}
