/*
 * Shows a generic error through the proposal navigator for each generic error wrapper on the flow,
 * passing the unwrapped error. Nulls are dropped by filterNotNull before collection, and the task
 * reports Lifecycle.State.STARTED as its state.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import via.rider.features.dialog.ProposalNavigator
import via.rider.util.coroutines.LifecycleTask
import via.rider.viewmodel.ExceptionWrapper

class ProposalErrorDialogCollector(
    private val proposalDialogNavigator: ProposalNavigator,
    private val errorFlow: Flow<ExceptionWrapper.GenericErrorWrapper>,
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        errorFlow.filterNotNull().collect { errorWrapper ->
            proposalDialogNavigator.onGenericError(errorWrapper.unwrap())
        }
    }
}
