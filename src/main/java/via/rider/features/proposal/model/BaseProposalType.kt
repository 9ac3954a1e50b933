package via.rider.features.proposal.model

/** Whether a proposal came as the response's single proposal or as one of its proposal list. */
enum class BaseProposalType {
    PROPOSAL,
    PROPOSALS,
}
