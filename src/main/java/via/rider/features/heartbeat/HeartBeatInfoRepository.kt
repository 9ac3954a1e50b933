/*
 * Defines the store for heartbeat info: subclasses supply the state flow, update counter, error
 * stream and the update and clear operations. The helpers here read the flow's current value, so
 * status checks reflect the state at call time.
 */
package via.rider.features.heartbeat

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.frontend.entity.ride.RideStatus

abstract class HeartBeatInfoRepository {
    fun getHeartBeatInfo(): HeartbeatInfo = getHeartBeatInfoFlow().value

    abstract fun getUpdateCount(): StateFlow<Int>

    abstract fun getHeartBeatInfoFlow(): StateFlow<HeartbeatInfo>

    fun getRideStatus(): RideStatus? = getHeartBeatInfo().rideStatus

    abstract fun getErrors(): SharedFlow<Throwable>

    abstract fun emitError(error: Throwable)

    abstract fun updateHeartBeatInfo(block: (HeartbeatInfo) -> HeartbeatInfo)

    abstract fun clearHeartBeatInfo()

    /**
     * True only when the current status equals one of the given values; a null status matches
     * none, and no arguments gives false.
     */
    fun isInStatus(vararg statuses: RideStatus): Boolean = getRideStatus() in statuses

    // Property forms of the getters above, under the names Kotlin callers read.
    @get:JvmName("heartBeatInfoFlowProperty")
    val heartBeatInfoFlow: StateFlow<HeartbeatInfo> get() = getHeartBeatInfoFlow()
    val heartbeatInfoFlow: StateFlow<HeartbeatInfo> get() = getHeartBeatInfoFlow()
    val currentHeartbeatInfo: HeartbeatInfo get() = getHeartBeatInfo()
    /**
     * JvmName keeps these getters from clashing on the JVM with the same-named functions above.
     */
    @get:JvmName("rideStatusProperty")
    val rideStatus: RideStatus? get() = getRideStatus()
    val currentRideStatus: RideStatus? get() = getRideStatus()

    fun isRideStatus(status: RideStatus): Boolean = isInStatus(status)
}
