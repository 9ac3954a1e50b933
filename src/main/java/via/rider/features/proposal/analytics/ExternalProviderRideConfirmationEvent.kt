package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Analytics event for tracking external provider ride confirmation.
 *
 * @property providerName The name of the external provider.
 * @property prescheduledRideId The prescheduled ride ID, null if there is none.
 */
class ExternalProviderRideConfirmationEvent(
    private val providerName: String,
    private val prescheduledRideId: String?,
) : BaseAnalyticsEvent(
        setOf(ConsentType.OPERATIONAL),
        setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
    ) {
    override fun getName() = "external_provider_ride_confirmation"

    override fun getType(): EventType = EventType.Other

    /**
     * This event goes only to Mixpanel and Braze under operational consent. prescheduled_ride_id
     * is omitted when there is none, so only the provider name is guaranteed.
     */
    init {
        addParameter("external_provider", providerName)
        prescheduledRideId?.let { id ->
            addParameter("prescheduled_ride_id", id)
        }
    }
}
