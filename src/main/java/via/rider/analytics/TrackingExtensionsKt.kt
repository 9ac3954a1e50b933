package via.rider.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint

/**
 * Hands this event to the tracker from the AnalyticsEntryPoint component.
 */
fun BaseAnalyticsEvent.trackEvent() {
    AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(this)
}

/** Same as [BaseAnalyticsEvent.trackEvent], in the call form `trackEvent(event)`. */
fun trackEvent(event: BaseAnalyticsEvent) = event.trackEvent()
