/*
 * Decides whether intermodal feedback applies to a trip route. It reads the current heartbeat and
 * treats it as intermodal when it has legs info but no ride plan id. It then asks two checkers
 * about the route's legs: whether the last leg counts as multi-leg, and whether the legs are
 * completed. Both answers must be true.
 */
package via.rider.features.feedback.usecase

import via.rider.activities.multileg.usecase.LegsCompletedCheck
import via.rider.activities.multileg.usecase.MultiLegTypeChecker
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.trip_details.model.TripRouteUIModel

class ShouldShowIntermodalFeedbackUseCase(
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val isViaLegsCompletedUseCase: LegsCompletedCheck,
    private val isPublicTransportLastLegUseCase: MultiLegTypeChecker,
) {
    fun isEligible(tripRouteUIModel: TripRouteUIModel): Boolean {
        val heartBeatInfo: HeartbeatInfo = heartbeatInfoRepository.getHeartBeatInfo()
        val isIntermodalRide = heartBeatInfo.ridePlanId == null && heartBeatInfo.legsInfo != null
        if (isIntermodalRide) {
            val isMultiLegLastLeg =
                isPublicTransportLastLegUseCase.isLastLegMultiLeg(
                    tripRouteUIModel.legs.filterIsInstance<MultiLegTypeProvider>(),
                )

            // Each checker sees only the legs that implement its provider interface; other leg
            // types are filtered out.
            if (isMultiLegLastLeg && isViaLegsCompletedUseCase.isLegsCompleted(tripRouteUIModel.legs.filterIsInstance<LegStatusProvider>())) {
                return true
            }
        }
        return false
    }
}
