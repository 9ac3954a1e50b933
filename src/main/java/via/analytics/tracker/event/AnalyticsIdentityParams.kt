/*
 * Carries the user identifier and optional email used to identify a user.
 */
package via.analytics.tracker.event

data class AnalyticsIdentityParams(
    val userIdentifier: String,
    val email: String?,
)
