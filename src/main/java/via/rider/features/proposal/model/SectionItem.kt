package via.rider.features.proposal.model

/**
 * One row of a proposal section: a bookable [ProposalModel] or an unavailable provider
 * ([ProposalItem.Unavailable]).
 */
sealed interface SectionItem
