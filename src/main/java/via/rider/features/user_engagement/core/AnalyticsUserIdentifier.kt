/*
 * Value holding the combined customer id that identifies a user to analytics.
 */
package via.rider.features.user_engagement.core

data class AnalyticsUserIdentifier(
    val customerId: String
)
