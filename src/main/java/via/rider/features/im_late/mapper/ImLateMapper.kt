package via.rider.features.im_late.mapper

import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.isStatusIn
import via.rider.features.im_late.models.ImLateModel
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.response.LegDetailsResponse
import via.rider.repository.LocalFeatureToggleRepository

/**
 * Offers "I'm late" for the rider's current Via ride when it belongs to a multi-leg trip (the legs
 * details have legs) and has not been picked up yet.
 */
class ImLateMapper(
    @Suppress("unused") private val featureToggleRepository: LocalFeatureToggleRepository,
    private val heartbeatRepository: HeartBeatInfoRepository,
) {
    fun fromLegDetails(response: LegDetailsResponse): ImLateModel? {
        if (response.legs.isNullOrEmpty()) return null
        val info = heartbeatRepository.getHeartBeatInfo()
        val rideId = info.rideId ?: return null
        if (!info.rideStatus.isStatusIn(RideStatus.PENDING, RideStatus.ACCEPTED)) return null
        return ImLateModel(
            rideId = rideId,
            proposalId = info.proposalId?.toString(),
            pickupAddress = null,
            dropoffAddress = null,
            pickupTimeMillis = null,
        )
    }
}
