/*
 * Builds a ride feedback parcel from the current heartbeat info, or returns null when the
 * heartbeat has no ride id.
 */
package via.rider.features.feedback.usecase

import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.model.RideFeedbackParcel

class GenerateRideFeedbackParcelUseCase(
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
) {
    fun generate(): RideFeedbackParcel? {
        val heartbeatInfo = heartbeatInfoRepository.getHeartBeatInfo()

        return if (heartbeatInfo.rideId != null) {
            // Driver and van ids stay null when the heartbeat lacks driver or van info.
            RideFeedbackParcel(
                rideId = heartbeatInfo.rideId,
                driverId = heartbeatInfo.driverInfo?.driverId,
                vanId = heartbeatInfo.vanInfo?.vanId,
                tripId = heartbeatInfo.tripId,
                rideStatus = heartbeatInfo.rideStatus,
                rideType = heartbeatInfo.rideType,
            )
        } else {
            null
        }
    }
}
