/*
 * Builds the next-rides impression analytics event for Mixpanel and Braze, recording where it was
 * shown from and how many rides were counted.
 */
package via.rider.analytics.logs.preschedule

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

@StabilityInferred(parameters = 0)
class NextRidesImpression(
    source: String?,
    countRidesTotal: Int
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    override fun getName(): String = "next_rides_impression"

    init {
        parameters.put("source", source)
        // The count is stored as its decimal text, so 3 becomes "3", while source goes in
        // unchanged even when null.
        parameters.put(
            "count_rides_total",
            countRidesTotal.toString()
        )
    }
}
