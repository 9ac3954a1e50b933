package via.rider.features.proposal.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.proposal.model.ProposalId
import via.rider.features.proposal.zoom.ZoomStrategy
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user interaction when clicking on the Proposal's zoom button.
 *
 * Records which ride screen was active, the proposal ID, and the zoom mode
 * being set (origin-pickup or origin-destination).
 */
class ZoomClickEvent constructor(
    proposalId: ProposalId,
    newZoomState: ZoomStrategy,
) : BaseAnalyticsEvent(
        setOf(
            ConsentType.ANALYTICS,
            ConsentType.MARKETING
        )
    ) {
    override fun getName() = "zoom_click"

    init {
        var zoomMode: String? = null
        // ride_screen is always "proposal" because this event is only built from the proposal
        // screen's zoom button.
        addParameter("ride_screen", "proposal")
        addParameter("proposal_id", proposalId.resolvedUuid)

        // Only the two known strategies get a label. Any other ZoomStrategy gives null, and that
        // null is still passed as zoom_mode rather than skipped.
        zoomMode =
            when (newZoomState) {
                is ZoomStrategy.ZoomOnOriginAndPickup -> "origin-pickup"
                is ZoomStrategy.ZoomOnOriginAndDestination -> "origin-destination"
                else -> null
            }

        addParameter(
            "zoom_mode",
            zoomMode
        )
    }
}
