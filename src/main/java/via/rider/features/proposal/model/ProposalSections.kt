package via.rider.features.proposal.model

import via.rider.components.timepicker.timeslots.RideSchedule

/**
 * The proposal list of one validation response: non-empty sections in [SectionType] order, read
 * as a map from section header to its items.
 */
data class ProposalSections(
    val rideSchedule: RideSchedule,
    val sections: Map<ProposalSection, List<SectionItem>>,
    val isFttg: Boolean,
) : Map<ProposalSection, List<SectionItem>> by sections {

    /** The first bookable proposal in section order, or null when there is none. */
    fun getFirstProposal(): ProposalModel? =
        sections.values.asSequence().flatten().filterIsInstance<ProposalModel>().firstOrNull()
}
