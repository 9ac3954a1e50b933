package via.rider.features.proposal.model

/** An item listed in a proposal section, keyed by [SectionType]. */
sealed interface ProposalItem : SectionItem {

    /**
     * A provider that cannot offer a ride for this request: its message and an optional button
     * whose [buttonAction] is the provider action type.
     */
    data class Unavailable(
        val text: String?,
        val buttonActionText: String?,
        val buttonAction: String?,
    ) : ProposalItem
}
