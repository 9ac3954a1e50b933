package via.rider.features.proposal.mapper

import via.rider.features.proposal.model.ProposalBadge
import via.rider.features.proposal.model.ProposalModel
import via.rider.features.proposal.model.SectionItem

/**
 * Builds the badges of the General section header: the selected sub service is named when the
 * section holds at least one bookable proposal.
 */
class ProposalsBannerMapper {

    fun mapBadges(
        items: List<SectionItem>,
        selectedSubServiceTitle: String?,
    ): List<ProposalBadge> {
        if (selectedSubServiceTitle.isNullOrBlank()) return emptyList()
        if (items.none { it is ProposalModel }) return emptyList()
        return listOf(ProposalBadge(text = selectedSubServiceTitle))
    }
}
