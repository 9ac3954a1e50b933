/*
 * Calls onUserInteraction once for each emission of the shared interaction flow, inside a
 * coroutine launched on the given scope. Collecting a SharedFlow never completes on its own, so
 * this coroutine ends only when that scope is cancelled.
 */
package via.rider.features.home_search_screen.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import via.rider.util.coroutines.LifecycleTask

class MapInteractionZoomIdleStateDelegate(
    private val interactionFlow: SharedFlow<Unit>,
    private val onUserInteraction: () -> Unit,
) : LifecycleTask {

    override suspend fun execute(scope: CoroutineScope) {
        scope.launch {
            interactionFlow.collect {
                onUserInteraction()
            }
        }
    }

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED
}
