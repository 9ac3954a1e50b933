package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Tracks the expansion of the proposal drawer.
 *
 * Records the number of visible proposals and includes all available proposal
 * metadata (prescheduled ride ID, proposal UUID, proposal counts, section types).
 */
class ProposalDrawerExpandEvent(
    proposalListAnalyticsData: via.rider.features.proposal.analytics.ProposalListAnalyticsData,
    numVisibleProposals: Int,
) : BaseAnalyticsEvent(setOf(ConsentType.ANALYTICS)) {
    override fun getName() = "proposal_drawer_expand"
    override fun getType(): EventType = EventType.Other

    init {
        addParameter("num_visible_proposals", numVisibleProposals.toString())
        // The prescheduled ride ID is a Long sent under "ride_id", not "prescheduled_ride_id", and
        // is omitted when null.
        proposalListAnalyticsData.prescheduledRideId?.let { addParameter("ride_id", it.toString()) }
        proposalListAnalyticsData.proposalUuid?.let { addParameter("proposal_uuid", it) }
        addParameter(
            "total_multi_provider_proposals",
            proposalListAnalyticsData.totalMultiProviderProposals.toString()
        )
        addParameter("total_pt_proposals", proposalListAnalyticsData.totalPtProposals.toString())
        // The key says "ctr", but the value is the total proposal count across all sections.
        addParameter("total_proposal_ctr", proposalListAnalyticsData.totalProposalCount.toString())
        // This is sent even when empty, which happens when no section has a non-blank title.
        addParameter("proposal_section_types", proposalListAnalyticsData.proposalSectionTypes)
    }
}
