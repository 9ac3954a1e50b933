/*
 * Builds an analytics event that records an external provider name and an agreement id. The event
 * is limited to operational consent and to Mixpanel and Braze. Its parameters are filled once, at
 * construction, from the constructor values.
 */
package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class ExternalProviderTermsAndConditionsEvent(
    private val providerName: String,
    private val prescheduledRideId: String?,
    private val agreementId: String
) : BaseAnalyticsEvent(
    setOf(ConsentType.OPERATIONAL),
    setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    init {
        addAnalyticsParameters()
    }

    override fun getName() = "external_provider_terms_and_conditions"

    override fun getType(): EventType = EventType.Other

    private fun addAnalyticsParameters() {
        addParameter("external_provider", providerName)
        addParameter("agreement_id", agreementId)
        // A null ride id leaves this parameter out rather than sending it empty, so the event
        // carries two or three parameters.
        if (prescheduledRideId != null)
            addParameter("prescheduled_ride_id", prescheduledRideId)
    }
}
