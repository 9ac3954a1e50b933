/*
 * Builds the event logged when the cancellation reason screen is shown. It requires analytics and
 * marketing consent and records only the number of reasons offered.
 */
package via.rider.analytics.logs.cancellation

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class CancellationReasonImpressionEvent(
    cancellationReasonsCount: Int,
) : BaseAnalyticsEvent(consentTypes = setOf(ConsentType.ANALYTICS, ConsentType.MARKETING)) {

    override fun getName(): String = "cancellation_reason_screen_impression"

    init {
        parameters["number_cancel_options"] = cancellationReasonsCount.toString()
    }
}
