/*
 * Impression event for the credits list.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent

internal class CreditsListImpressionEvent(
    source: String?
) : BaseAnalyticsEvent(null) {

    override fun getName(): String = "credits_list_impression"

    init {
        // A null source leaves the event without a source parameter, instead of adding one.
        source?.let {
            addParameter("source", it)
        }
    }
}
