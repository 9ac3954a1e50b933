package via.analytics.tracker.base

import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.event.AnalyticsIdentityParams

/**
 * Exposes user identity and event tracking operations of [AnalyticsManager].
 */
open class AnalyticsFacade(
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * Return the current user id.
     */
    fun getUserId(): String {
        // Every call is forwarded unchanged; the facade keeps no state of its own.
        return analyticsManager.getUserId()
    }

    /**
     * Log in a user.
     */
    fun login(loginParams: AnalyticsIdentityParams) {
        analyticsManager.login(loginParams)
    }

    /**
     * Log out the current user.
     */
    fun reset() {
        // This is the facade's logout entry point.
        analyticsManager.logout()
    }

    /**
     * Track an event.
     */
    fun trackEvent(event: AnalyticsEvent) {
        analyticsManager.track(event)
    }

    /**
     * Track an event; the short form most callers use.
     */
    fun track(event: AnalyticsEvent) {
        trackEvent(event)
    }
}
