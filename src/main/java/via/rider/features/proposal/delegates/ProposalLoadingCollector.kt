/*
 * Switches the drawer to the proposals-loading screen every time the Unit flow emits. The emitted
 * value carries no data and only acts as a signal. The task reports Lifecycle.State.STARTED as its
 * lifecycle state.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import via.rider.features.common.drawer.DrawerRouter
import via.rider.util.coroutines.LifecycleTask

class ProposalLoadingCollector(
    private val proposalLoadingFlow: Flow<Unit>,
    private val drawerRouter: DrawerRouter,
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        proposalLoadingFlow.collect {
            drawerRouter.showProposalsLoading()
        }
    }
}
