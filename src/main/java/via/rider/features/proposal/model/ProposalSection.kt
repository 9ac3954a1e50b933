package via.rider.features.proposal.model

/** Header of one proposal section: its type, its localized title and its badges. */
data class ProposalSection(
    val section: SectionType,
    val title: String?,
    val badges: List<ProposalBadge> = emptyList(),
) {
    val type: SectionType
        get() = section
}
