package via.rider.features.proposal.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Tracks user interaction when clicking on the "High Demand" label.
 *
 * Records an optional proposal UUID parameter that identifies the proposal
 * associated with the high demand label click.
 */
class HighDemandLabelClickEvent(
    private val proposalUUID: String?,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName() = "high_demand_label_click"

    /**
     * With a null UUID the event carries no parameters at all, only its name.
     */
    init {
        if (proposalUUID != null) {
            addParameter("proposal_uuid", proposalUUID)
        }
    }
}
