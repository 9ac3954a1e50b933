/*
 * Decides whether to show ride feedback for a heartbeat. Feedback is shown only if the ride has
 * not already been reviewed. If the heartbeat also carries legs info, the multi-leg not-active
 * flag must be false or unset, feedback must be enabled and legs must be present. Every multi-leg
 * flag is read from its flow's current value, with null counted as false.
 */
package via.rider.features.feedback.usecase

import via.rider.activities.multileg.MultiLegRepository
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.repository.LastFeedbackRepository
import via.rider.repository.RideFeedbackSQLRepository

class ShouldShowFeedbackUseCase(
    private val generateRideFeedbackParcelUseCase: GenerateRideFeedbackParcelUseCase,
    private val rideFeedbackSQLRepository: RideFeedbackSQLRepository,
    private val lastFeedbackRepository: LastFeedbackRepository,
    private val multiLegRepository: MultiLegRepository,
) {
    // Check if we haven't already sent feedback for a given rideId
    private fun isNewRideFeedbackNeeded(heartbeatInfo: HeartbeatInfo): Boolean {
        if (heartbeatInfo.rideId != null) {
            // The parcel is built from the repository's heartbeat, not from the heartbeatInfo
            // argument.
            val parcel = generateRideFeedbackParcelUseCase.generate()
            // The ride counts as already reviewed if its id equals the last stored ride id or the
            // SQL repository reports feedback sent for it.
            return !(
                lastFeedbackRepository.getLastRideId() == parcel?.rideId ||
                    rideFeedbackSQLRepository.isFeedbackSent(parcel?.rideId)
            )
        }
        return false
    }

    /**
     * Elvis binds tighter than &&, so each flag defaults to false on its own before the two are
     * combined.
     */
    private fun isMultiLegFeedbackEnabled(): Boolean =
        multiLegRepository.getMultiLegFeedbackEnabledFlow().value ?: false &&
            multiLegRepository.getMultiLegHasLegsFlow().value ?: false

    private fun hasNoLegsInfo(heartbeatInfo: HeartbeatInfo): Boolean = heartbeatInfo.legsInfo == null

    /**
     * True when the not-active flag is false or unset.
     */
    private fun isMultiLegNotActive(): Boolean = !(multiLegRepository.getMultiLegNotActiveFlow().value ?: false)

    /**
     * With no legs info, both multi-leg terms are true, so only the new-feedback check decides.
     */
    fun shouldShowFeedback(heartbeatInfo: HeartbeatInfo): Boolean =
        isNewRideFeedbackNeeded(heartbeatInfo) &&
            (isMultiLegNotActive() || hasNoLegsInfo(heartbeatInfo)) &&
            (isMultiLegFeedbackEnabled() || hasNoLegsInfo(heartbeatInfo))
}
