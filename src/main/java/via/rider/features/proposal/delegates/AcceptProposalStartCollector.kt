/*
 * Collects a flow of accept-proposal models and passes each one to the onAcceptProposalStart
 * callback, in the order they are emitted. The task reports Lifecycle.State.STARTED as its
 * lifecycle state.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import via.rider.features.accept_proposals.models.AcceptProposalModel
import via.rider.util.coroutines.LifecycleTask

class AcceptProposalStartCollector(
    private val acceptProposalFlowStarted: Flow<AcceptProposalModel>,
    val onAcceptProposalStart: (AcceptProposalModel) -> Unit,
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        acceptProposalFlowStarted.collect {
            // Null values are skipped, so the callback only ever receives a real model.
            it?.let(onAcceptProposalStart)
        }
    }
}
