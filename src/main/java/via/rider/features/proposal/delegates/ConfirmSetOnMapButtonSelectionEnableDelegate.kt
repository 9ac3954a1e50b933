/*
 * Passes each value from two boolean flows straight to the matching origin or destination button
 * callback.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import via.rider.util.coroutines.LifecycleTask

class ConfirmSetOnMapButtonSelectionEnableDelegate(
    private val isOriginButtonEnabled: Flow<Boolean>,
    private val onOriginButtonEnabledChange: (Boolean) -> Unit,
    private val isDestinationButtonEnabled: Flow<Boolean>,
    private val onDestinationButtonEnabledChange: (Boolean) -> Unit
) : LifecycleTask {

    override val state = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        scope.launch {
            isOriginButtonEnabled.collect { onOriginButtonEnabledChange(it) }
        }

        // This needs its own launch because collect suspends until its flow completes, so
        // collecting both flows in one coroutine would hold destination updates behind the origin
        // flow.
        scope.launch {
            isDestinationButtonEnabled.collect { onDestinationButtonEnabledChange(it) }
        }
    }

}
