/*
 * CancellationStatusFilterFlow wraps its collector in this class, so the check runs once per
 * emission, with no buffering.
 */
package via.rider.activities.multileg

import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.cancellation.CancellationConstants
import via.rider.features.heartbeat.model.HeartbeatInfo

/** Forwards the raw heartbeat only when its status is unknown or cancellable. */
class CancellationStatusFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    /**
     * The cast requires every value to be a HeartbeatInfo, because any other type throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        val heartbeatInfo = value as HeartbeatInfo
        // The top-level status wins, and the inter-modal status is read only when it is null.
        val status = heartbeatInfo.rideStatus ?: heartbeatInfo.interModalData?.rideStatus
        // A null status still passes.
        if (status == null || CancellationConstants.CANCELLABLE_STATUSES.contains(status)) {
            collector.emit(value)
        }
    }
}
