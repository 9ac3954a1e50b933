package via.rider.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint

/**
 * Hands the event to the tracker from the AnalyticsEntryPoint component.
 */
fun trackEvent(event: BaseAnalyticsEvent) {
    AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(event)
}
