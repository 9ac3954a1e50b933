package via.rider.features.accept_proposals.models

/**
 * The rider accepted a proposal and booking it has started.
 */
data class AcceptProposalModel(
    val proposalId: Long,
    val requestId: String? = null,
    val isPrescheduled: Boolean = false,
)
