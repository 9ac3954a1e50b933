package via.rider.features.heartbeat.mapper

import javax.inject.Inject
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.frontend.response.HeartBeatResponse

/**
 * Turns a heartbeat response into the app's [HeartbeatInfo]. The fast-request marker of the
 * previous info is carried over only while neither the ride status nor the intermodal status has
 * changed, so a fast heartbeat ends at the first status change.
 */
class HeartbeatMapper @Inject constructor() {

    fun map(response: HeartBeatResponse, previous: HeartbeatInfo): HeartbeatInfo {
        val rideDetails = response.currentRideDetails
        val interModalData = response.interModalData
        val rideStatus = rideDetails?.rideStatus
        val previousState = previous.rideState
        val keepState =
            previousState != null &&
                previousState.status == rideStatus &&
                previousState.interModalRideStatus == interModalData?.rideStatus
        return previous.copy(
            rideId = rideDetails?.rideId,
            proposalId = response.proposalId,
            proposalFlowId = rideDetails?.rideId,
            rideStatus = rideStatus,
            pendingRideStatus = response.pendingRideStatus,
            rideDetails = rideDetails,
            rideInfo = rideDetails?.rideInfo,
            interModalData = interModalData,
            rideSupplier = response.rideSupplier,
            routeIdentifier = response.routeIdentifier,
            feedbackRideId = response.feedbackRide,
            rideState = if (keepState) previousState else null,
        ).let { info ->
            // Ride-scoped values of a previous ride must not leak into a new one.
            if (info.rideId != previous.rideId) {
                info.copy(driverInfo = null, vanInfo = null, tripId = null, ridePlanId = null, rideType = null, tipAvailable = null)
            } else {
                info
            }
        }.let { info ->
            // The ride's own values, where the heartbeat gives them.
            info.copy(
                tripId = rideDetails?.tripId ?: info.tripId,
                rideType = rideDetails?.rideType ?: info.rideType,
                driverInfo = rideDetails?.driverInfo?.let { HeartbeatInfo.DriverInfo(it.driverId, it.name, it.phone) } ?: info.driverInfo,
                vanInfo = rideDetails?.vanInfo?.let { HeartbeatInfo.VanInfo(it.vanId, it.licensePlate, it.description) } ?: info.vanInfo,
                legsInfo = rideDetails?.legsInfo?.map { HeartbeatInfo.LegInfo(it.rideId, it.rideStatus) },
                tipAvailable = rideDetails?.tipAvailable ?: info.tipAvailable,
            )
        }
    }
}
