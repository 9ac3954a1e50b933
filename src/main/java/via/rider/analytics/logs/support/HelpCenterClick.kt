/*
 * Builds the help-center click event for Mixpanel and Braze, describing the ride by id and status
 * and where the click came from, and reports its type as EventType.Transaction.
 */
package via.rider.analytics.logs.support

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

@StabilityInferred(parameters = 0)
class HelpCenterClick(
    rideId: String?,
    rideStatus: String?,
    origin: String?
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    override fun getName(): String = "help_center_click"

    override fun getType(): EventType = EventType.Transaction

    init {
        // All three nullable arguments pass through safeValue before being stored.
        parameters.put("ride_id", safeValue(rideId))
        parameters.put("ride_status", safeValue(rideStatus))
        parameters.put("origin", safeValue(origin))
    }
}
