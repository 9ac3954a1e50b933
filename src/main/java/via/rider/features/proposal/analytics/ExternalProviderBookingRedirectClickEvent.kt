package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user interaction when clicking the booking redirect
 * for an external provider.
 *
 * Records the provider name, proposal UUID, rider ID and the deep link URL
 * of the external booking flow.
 */
class ExternalProviderBookingRedirectClickEvent(
    private val externalProvider: String,
    private val proposalUuid: String?,
    private val deepLinkUrl: String,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName() = "external_provider_booking_redirect_click"

    override fun getType(): EventType = EventType.Other

    /**
     * This event is gated by operational consent only. The booking-redirect and FTU click events
     * record the same fields but use different consent types.
     */
    init {
        addParameter("external_provider", externalProvider)
        // proposal_uuid is omitted when null. The provider, rider ID and deeplink are always
        // added.
        if (proposalUuid != null) {
            addParameter("proposal_uuid", proposalUuid)
        }
        // The rider ID is read when the event is constructed, so it reflects the rider at click
        // time.
        addParameter(
            "rider_id",
            RiderIdResolverProvider.get().resolveRiderId()
        )
        addParameter("deeplink", deepLinkUrl)
    }
}
