/*
 * Turns every true value of a Boolean flow into a heartbeat request on the map view model and
 * ignores false values. The task reports STARTED as the lifecycle state it is tied to.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import via.rider.util.coroutines.LifecycleTask
import via.rider.viewmodel.LegacyMapViewModel

class HeartbeatAfterRideConfirmation(
    private val sendHeartbeatAfterRideConfirmation: Flow<Boolean>,
    private val legacyMapViewModel: LegacyMapViewModel,
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // execute does not return between emissions.
        sendHeartbeatAfterRideConfirmation.collect {
            if (it) {
                legacyMapViewModel.sendHeartbeat()
            }
        }
    }
}
