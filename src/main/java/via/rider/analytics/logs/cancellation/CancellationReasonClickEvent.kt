/*
 * Builds the click event for the cancellation reason screen, which requires analytics and
 * marketing consent. It records how many options were shown, which button was clicked and,
 * optionally, the chosen reason's label and position.
 */
package via.rider.analytics.logs.cancellation

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class CancellationReasonClickEvent(
    cancellationReasonsCount: Int,
    click: CancellationClick,
    selectedCancellationReasonLabel: String? = null,
    selectedCancellationReasonIndex: Int? = null,
) : BaseAnalyticsEvent(consentTypes = setOf(ConsentType.ANALYTICS, ConsentType.MARKETING)) {

    override fun getName(): String = "cancellation_reason_screen_click"

    init {
        parameters["number_cancel_options"] = cancellationReasonsCount.toString()
        // Sends the sealed click's string, such as "keep_my_ride".
        parameters["click"] = click.value
        parameters["cancellation_reason"] = selectedCancellationReasonLabel
        parameters["cancellation_reason_position"] = selectedCancellationReasonIndex.toString()
    }
}
