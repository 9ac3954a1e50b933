/*
 * Holds the SDK secret and the optional identity that the factory applies at init.
 */
package via.analytics.tracker.appsflyer.provider

import via.analytics.tracker.event.AnalyticsIdentityParams

data class AppsflyerInitialParams(
    val identityParams: AnalyticsIdentityParams?,
    val appsflyerSecret: String,
)
