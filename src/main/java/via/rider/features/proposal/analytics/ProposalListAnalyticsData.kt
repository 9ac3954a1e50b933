package via.rider.features.proposal.analytics

import via.rider.features.proposal.model.ProposalModel
import via.rider.features.proposal.model.ProposalSections
import via.rider.features.proposal.model.SectionType
import via.rider.frontend.entity.ride.RideProposal

/**
 * Immutable snapshot of analytics metadata extracted from the current
 * sections and raw proposal domain models.
 *
 * Edge cases handled:
 *  - Empty sections              → all zeros, blank section types
 *  - Missing prescheduled ID     → null
 *  - Missing proposal UUID       → null
 *  - No PT section present       → totalPtProposals = 0
 *  - Blank section titles        → filtered out of proposalSectionTypes
 */
data class ProposalListAnalyticsData(
    /**
     * The proposal UUID of the first proposal in the sections.
     * null when there is none.
     */
    val proposalUuid: String?,
    /**
     * The prescheduled ride ID of the first proposal that has one.
     * null when no prescheduled proposals are present.
     */
    val prescheduledRideId: Long?,
    /**
     * Total number of raw proposals with multi-provider type.
     */
    val totalMultiProviderProposals: Int,
    /**
     * Total number of proposals in the public transportation section.
     * Zero when no PT proposals are in the list.
     */
    val totalPtProposals: Int,
    /**
     * Total number of proposals across all sections combined.
     */
    val totalProposalCount: Int,
    /**
     * Comma-separated list of the non-blank section titles.
     * Blank/empty when there are no sections.
     */
    val proposalSectionTypes: String,
) {
    companion object {
        /**
         * Single source of truth for extracting analytics metadata.
         *
         * @param sections The current [ProposalSections].
         * @param rawProposals The raw [RideProposal] list.
         */
        fun create(
            sections: ProposalSections,
            rawProposals: List<RideProposal>,
        ): via.rider.features.proposal.analytics.ProposalListAnalyticsData {
            // Section items that are not ProposalModel are dropped, so every total here counts
            // proposal models only.
            val allProposals = sections.values.flatten().filterIsInstance<ProposalModel>()
            // The UUID comes from getFirstProposal, not from allProposals, so it follows that
            // method's choice of first proposal.
            val firstProposal = sections.getFirstProposal()
            val proposalUuid = firstProposal?.proposalId?.proposalUuid

            // prescheduledRideId — first non-null value from any proposal
            val prescheduledRideId =
                allProposals.firstNotNullOfOrNull {
                    // This follows section iteration order. The first proposal that has an ID
                    // wins, even when earlier proposals have none.
                    it.prescheduledRideId
                }

            // totalProposalCount — total proposals across all sections
            val totalProposalCount = allProposals.size

            // totalPtProposals — proposals in the public transportation section
            val ptSection =
                sections.entries.firstOrNull { (header, _) ->
                    header.type == SectionType.PublicTransportation
                }
            // Only the first public-transportation section is counted. A missing section, or a
            // value that is not a List, yields 0 instead of failing.
            val totalPtProposals = (ptSection?.value as? List<*>)?.filterIsInstance<ProposalModel>()?.size ?: 0

            // totalMultiProviderProposals — from RideProposal.proposalType == "multi_providers"
            val totalMultiProviderProposals = rawProposals.count { it.proposalType == "multi_providers" }

            // proposalSectionTypes — non-blank section titles
            val proposalSectionTypes =
                sections.keys
                    .mapNotNull { it.title }
                    .filter { it.isNotBlank() }
                    .joinToString(",")

            // Multi-provider proposals are counted from rawProposals, not sections, by exact
            // case-sensitive match on "multi_providers". Section titles "Fast", " " and null
            // produce "Fast", and titles "A" and "B" produce "A,B" with no space. Empty sections
            // give zero counts, null IDs and an empty string.
            return via.rider.features.proposal.analytics.ProposalListAnalyticsData(
                proposalUuid = proposalUuid,
                prescheduledRideId = prescheduledRideId,
                totalMultiProviderProposals = totalMultiProviderProposals,
                totalPtProposals = totalPtProposals,
                totalProposalCount = totalProposalCount,
                proposalSectionTypes = proposalSectionTypes
            )
        }
    }
}
