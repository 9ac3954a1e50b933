package via.rider.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint

/**
 * Hands this event to the tracker from the AnalyticsEntryPoint component.
 */
fun BaseAnalyticsEvent.trackEvent() {
    AnalyticsEntryPoint.getComponent().analyticsTracker.track(this)
}
