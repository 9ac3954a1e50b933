/*
 * Defines the analytics event, sent to Mixpanel and Braze under operational consent, for a
 * proposal cancelled by letting its time lapse. All parameters are copied from
 * ProposalListAnalyticsData when the event is constructed.
 */
package via.rider.statemachine.analytics.states.proposal

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.proposal.analytics.ProposalListAnalyticsData
import via.sdk.consentmanager.ConsentType

class CancelProposalByTimeoutAnalyticsEvent(proposalListAnalyticsData: ProposalListAnalyticsData) :
    BaseAnalyticsEvent(
        consentTypes = setOf(ConsentType.OPERATIONAL),
        targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
    ) {

    init {
        // The UUID is left out when it is null. The numeric totals below are sent as strings, and
        // proposal_section_types is passed through as given.
        proposalListAnalyticsData.proposalUuid?.let { addParameter("proposal_uuid", it) }
        addParameter("total_multi_provider_proposals", proposalListAnalyticsData.totalMultiProviderProposals.toString())
        addParameter("total_pt_proposals", proposalListAnalyticsData.totalPtProposals.toString())
        addParameter("total_proposal_ctr", proposalListAnalyticsData.totalProposalCount.toString())
        addParameter("proposal_section_types", proposalListAnalyticsData.proposalSectionTypes)
    }

    override fun getName() = "cancel proposal by allowing time to lapse"
}
