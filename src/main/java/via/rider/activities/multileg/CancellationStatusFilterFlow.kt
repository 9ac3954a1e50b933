package via.rider.activities.multileg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.heartbeat.model.HeartbeatInfo

/** Sits between the raw heartbeat flow and the cancellation snackbar. Forwards a
 *  heartbeat to the collector only when its ride status is unknown or in the
 *  cancellable set. */
class CancellationStatusFilterFlow(
    private val upstream: Flow<HeartbeatInfo>
) : Flow<HeartbeatInfo> {

    override suspend fun collect(collector: FlowCollector<HeartbeatInfo>) {
        // Every collect starts a new upstream collection; filtering is per emission, with no state
        // kept between collections.
        upstream.collect(CancellationStatusFilterCollector(collector))
    }
}
