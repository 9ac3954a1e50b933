/*
 * Builds the "proposal_click" event, which needs operational consent and goes to Mixpanel,
 * Appsflyer and Braze. The nullable identifiers and the section name are added only when non-null.
 * Both positions are always sent as decimal text.
 */
package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Analytics event for click on proposal.
 */
class ProposalClickEvent(
    private val proposalUUID: String?,
    private val proposalId: String?,
    private val proposalPosition: Int,
    private val proposalSection: String?,
    private val proposalPositionInSection: Int,
    private val requestUUID: String?,
) : BaseAnalyticsEvent(
        setOf(
            ConsentType.OPERATIONAL
        ),
        setOf(
            AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Appsflyer, AnalyticsProviderType.Braze
        )
    ) {
    override fun getName() = "proposal_click"

    override fun getType(): EventType = EventType.Other

    init {
        if (requestUUID != null) {
            // The request UUID goes under the bare key "uuid", separate from "proposal_uuid".
            addParameter("uuid", requestUUID)
        }

        if (proposalUUID != null) {
            addParameter("proposal_uuid", proposalUUID)
        }

        if (proposalId != null) {
            addParameter("proposal_id", proposalId)
        }

        // The position is sent even when no section is given, so overall position 4 is sent as
        // "4".
        addParameter("proposal_position", proposalPosition.toString())

        if (proposalSection != null) {
            addParameter("proposal_section", proposalSection)
        }

        // This is sent independently of proposal_position, so a proposal can report "4" overall
        // and "1" within its section.
        addParameter(
            "proposal_position_in_section",
            proposalPositionInSection.toString()
        )
    }
}
