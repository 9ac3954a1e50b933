/*
 * Turns off Branch tracking at start-up and never throws; any failure is logged instead.
 */
package via.rider.features.user_engagement.core.mparticle.kits.branch

import io.branch.referral.Branch
import via.rider.infra.logging.ViaLogger

class InitBranchTrackingUseCase {
    companion object {
        private val logger = ViaLogger.getLogger(InitBranchTrackingUseCase::class.java)
    }

    /**
     * runCatching turns any throwable into a failed Result. A NullPointerException is logged as an
     * uninitialized SDK without its stack, and other errors are logged with it.
     */
    operator fun invoke() = runCatching<Unit> {
        Branch.getInstance().disableTracking(true)
    }.onFailure { cause ->
        when {
            cause is NullPointerException -> {
                logger.warning("Branch SDK is not initialized")
            }

            else -> {
                logger.warning("Branch SDK unexpected error", cause)
            }
        }
    }

}
