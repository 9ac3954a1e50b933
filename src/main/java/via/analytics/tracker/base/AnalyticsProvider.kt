package via.analytics.tracker.base

import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.event.AnalyticsIdentityParams

/**
 * Interface for analytics providers.
 * Implement this interface to add support for a new analytics provider.
 */
interface AnalyticsProvider {

    /**
     * Each implementation reports one fixed value, so callers can tell providers apart without
     * checking their class.
     */
    val providerType: AnalyticsProviderType

    /**
     * Track an event with the provider.
     */
    fun trackEvent(event: AnalyticsEvent)

    /**
     * Set user attributes for segmentation.
     */
    fun setUserAttributes(userAttributes: Map<String, Any>)

    /**
     * Log in a user with the provider.
     */
    fun login(loginParams: AnalyticsIdentityParams)

    /**
     * Log out the current user.
     */
    fun logout()
}
