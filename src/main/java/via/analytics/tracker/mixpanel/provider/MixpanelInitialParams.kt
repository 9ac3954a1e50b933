/*
 * Holds the optional identity, project secret and server endpoint the Mixpanel provider is built
 * from.
 */
package via.analytics.tracker.mixpanel.provider

import via.analytics.tracker.event.AnalyticsIdentityParams

internal data class MixpanelInitialParams(
    val identityParams: AnalyticsIdentityParams?,
    val mixpanelSecret: String,
    val mixpanelEndpoint: String,
)
