/*
 * Holds an optional identity used to log in the newly created provider.
 */
package via.analytics.tracker.sentry.provider

import via.analytics.tracker.event.AnalyticsIdentityParams

data class SentryInitialParams(
    val identityParams: AnalyticsIdentityParams? = null
)
