package via.rider.features.accept_proposals.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import via.rider.features.accept_proposals.models.AcceptProposalModel

/**
 * Tells the booking flow that the rider accepted a proposal: every accepted proposal is emitted
 * once to the collectors of [acceptProposalFlowStarted].
 */
class AcceptProposalsUseCase {

    private val acceptProposalStarted = MutableSharedFlow<AcceptProposalModel>(extraBufferCapacity = 1)

    val acceptProposalFlowStarted: Flow<AcceptProposalModel> = acceptProposalStarted.asSharedFlow()

    /**
     * Starts the accept flow for [model]; false when no collector could take it.
     */
    fun startAcceptProposal(model: AcceptProposalModel): Boolean = acceptProposalStarted.tryEmit(model)
}
