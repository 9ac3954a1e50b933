/*
 * Runs analytics start-up work: calling the instance logs a debug line, then runs the Branch
 * tracking step.
 */
package via.rider.features.user_engagement.core

import javax.inject.Inject
import via.rider.features.user_engagement.core.mparticle.kits.branch.InitBranchTrackingUseCase
import via.rider.infra.logging.ViaLogger

class AnalyticsInitializer @Inject constructor(
    private val initBranchTrackingUseCase: InitBranchTrackingUseCase
) {
    companion object {
        private val logger = ViaLogger.getLogger(AnalyticsInitializer::class.java)
    }

    operator fun invoke() {
        logger.debug("init analytics started")
        // Errors from this step are caught and logged inside it, so they don't surface to the
        // caller.
        initBranchTrackingUseCase()
    }
}
