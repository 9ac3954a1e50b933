package via.rider.features.heartbeat.model

import via.rider.frontend.entity.intermodal.InterModalData
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideInfo
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.RideSupplier

/**
 * What the app knows about the rider's current ride from the latest heartbeat. [empty] is the state
 * with no ride. rideState is set by a fast heartbeat request and dropped by the next response that
 * changes a status.
 */
data class HeartbeatInfo(
    val rideId: Long? = null,
    val tripId: Long? = null,
    val ridePlanId: Long? = null,
    val proposalId: Long? = null,
    /** The ride the proposal flow ended in; saved as the current ride once it is accepted. */
    val proposalFlowId: Long? = null,
    val rideStatus: RideStatus? = null,
    val pendingRideStatus: RideStatus? = null,
    val rideType: String? = null,
    val rideDetails: RideDetails? = null,
    val rideInfo: RideInfo? = null,
    val driverInfo: DriverInfo? = null,
    val vanInfo: VanInfo? = null,
    val interModalData: InterModalData? = null,
    val legsInfo: List<LegInfo>? = null,
    val rideSupplier: RideSupplier? = null,
    val routeIdentifier: String? = null,
    val feedbackRideId: Long? = null,
    val tipAvailable: Boolean? = null,
    val rideState: HeartBeatRideState? = null,
) {
    /** Null when the heartbeat said nothing about tipping. */
    fun isTipAvailable(): Boolean? = tipAvailable

    data class DriverInfo(val driverId: Long?, val name: String? = null, val phone: String? = null)

    data class VanInfo(val vanId: Long?, val licensePlate: String? = null, val description: String? = null)

    data class LegInfo(val rideId: Long?, val rideStatus: RideStatus?)

    companion object {
        @JvmField
        val empty: HeartbeatInfo = HeartbeatInfo()
    }
}
