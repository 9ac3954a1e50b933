package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user interaction when clicking on the external provider's first-time user
 * redirect screen.
 *
 * Records the provider name, proposal UUID, rider ID and deep link URL that will
 * redirect to the external provider's flow.
 */
class ExternalProviderRedirectFtuClickEvent(
    private val externalProvider: String,
    private val proposalUuid: String?,
    private val deepLinkUrl: String,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName() = "external_provider_redirect_ftu_click"

    override fun getType(): EventType = EventType.Other

    /**
     * These are the same parameters as the booking redirect click, but this event is gated by
     * analytics consent instead of operational consent.
     */
    init {
        addParameter("external_provider", externalProvider)
        if (proposalUuid != null) {
            addParameter("proposal_uuid", proposalUuid)
        }
        // The rider ID is resolved at construction time from the current context.
        addParameter(
            "rider_id",
            RiderIdResolverProvider.get().resolveRiderId()
        )
        addParameter("deeplink", deepLinkUrl)
    }
}
