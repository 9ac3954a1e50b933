/*
 * Records that the rider saw a recommended update: the version is saved to the local repository,
 * which GetForceUpdateStateUseCase reads to suppress that same recommendation later, and the
 * pending dialog is cleared.
 */
package via.rider.features.force_update.use_case

import via.rider.features.force_update.model.RecommendedForceUpdate
import via.rider.features.force_update.repository.ForceUpdateLocalRepository
import via.rider.features.force_update.use_case.data_source.ForceUpdateDialogDataSource
import via.rider.infra.logging.ViaLogger

class RecommendedForceUpdateViewedUseCase(
    private val forceUpdateLocalRepository: ForceUpdateLocalRepository,
    private val forceUpdateDialogDataSource: ForceUpdateDialogDataSource
) {
    fun saveRecommendedViewed(recommendedForceUpdate: RecommendedForceUpdate) {
        forceUpdateLocalRepository.saveRecommendedVersion(recommendedForceUpdate.version)
        logger.debug("Saved recommended force update dialog viewed")
        // Emitting null also makes observers of the flow allow deeplinks again.
        forceUpdateDialogDataSource.updateDialogModel(null)
    }

    companion object {
        private val logger = ViaLogger.getLogger(RecommendedForceUpdateViewedUseCase::class.java)
    }
}
