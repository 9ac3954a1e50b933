/*
 * Builds the first-time-user redirect impression event under analytics consent, with the provider
 * name, the resolved rider ID and, only when present, the proposal UUID.
 */
package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.sdk.consentmanager.ConsentType

/**
 * Analytics event for the external provider redirect first-time-user impression.
 */
class ExternalProviderRedirectFtuImpressionEvent(
    private val externalProvider: String,
    private val proposalUuid: String?,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName() = "external_provider_redirect_ftu_impression"

    override fun getType(): EventType = EventType.Other

    init {
        addParameter("external_provider", externalProvider)
        if (proposalUuid != null) addParameter("proposal_uuid", proposalUuid)
        // The rider ID is resolved when the event is constructed.
        addParameter(
            "rider_id",
            RiderIdResolverProvider.get().resolveRiderId()
        )
    }
}
