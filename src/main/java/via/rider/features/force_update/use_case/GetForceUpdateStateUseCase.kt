/*
 * Decides which force-update prompt applies by comparing the running app version with the required
 * and recommended versions from a config. getForceUpdateState parses the app version and checks
 * the feature toggle, then resolveState picks the state. A recommended version already recorded in
 * the local repository is suppressed, but a required one never is. Each outcome is logged.
 */
package via.rider.features.force_update.use_case

import via.rider.features.flexity_reader.data.network.model.FlexityReaderConfig
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase
import via.rider.features.force_update.model.ForceUpdateState
import via.rider.features.force_update.model.NoForceUpdate
import via.rider.features.force_update.model.RecommendedForceUpdate
import via.rider.features.force_update.model.RequiredForceUpdate
import via.rider.features.force_update.repository.ForceUpdateLocalRepository
import via.rider.infra.logging.ViaLogger
import via.rider.util.app_version.AppVersion

/**
 * Responsibilities:
 * - Compares the current app version against configured versions,
 * - Returns the appropriate ForceUpdateState (Required, Recommended, or None).
 */
class GetForceUpdateStateUseCase(
    private val forceUpdateLocalRepository: ForceUpdateLocalRepository,
    private val currentAppVersionString: String,
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    private fun resolveState(
        requiredForceUpdateVersion: AppVersion?,
        recommendedForceUpdateVersion: AppVersion?,
        shownRecommendedForceUpdateVersion: AppVersion?,
        appVersion: AppVersion
    ): ForceUpdateState {
        // A recommendation is blocked only when the stored shown version equals the configured
        // one, so configuring a new recommended version (say 5.2 after 5.1 was shown) allows it
        // again.
        val recommendedForceUpdateIsAllowed =
            shownRecommendedForceUpdateVersion == null ||
                    recommendedForceUpdateVersion != shownRecommendedForceUpdateVersion

        return when {
            // Required wins over recommended: with required 5.0, recommended 5.3 and app 4.9 the
            // result is RequiredForceUpdate(5.0); an equal version does not count, since the
            // comparison is strictly greater.
            requiredForceUpdateVersion != null && requiredForceUpdateVersion > appVersion -> {
                RequiredForceUpdate(requiredForceUpdateVersion).also {
                    logger.debug("Force update is required")
                }
            }
            recommendedForceUpdateVersion != null &&
                    recommendedForceUpdateVersion > appVersion &&
                    recommendedForceUpdateIsAllowed -> {
                RecommendedForceUpdate(recommendedForceUpdateVersion).also {
                    logger.debug("Force update is recommended")
                }
            }

            else -> {
                NoForceUpdate.also {
                    logger.debug("No force update")
                }
            }
        }
    }

    fun getForceUpdateState(config: FlexityReaderConfig?): ForceUpdateState {
        // An app version that cannot be parsed disables every prompt, before the toggle is read.
        val appVersion = AppVersion.parse(currentAppVersionString) ?: return NoForceUpdate

        val isForceUpdateEnabled = readFeatureToggleUseCase {
            it.isForceUpdateEnabled
        }

        // With the toggle off, neither the config nor the stored shown version is consulted.
        if (!isForceUpdateEnabled) return NoForceUpdate

        val settings = config?.flexityReaderSettings
        return resolveState(
            requiredForceUpdateVersion = AppVersion.parse(settings?.requiredVersion),
            recommendedForceUpdateVersion = AppVersion.parse(settings?.recommendedVersion),
            shownRecommendedForceUpdateVersion = forceUpdateLocalRepository.shownRecommendedVersion,
            appVersion = appVersion
        ).also {
            logger.debug("Force update state is: $it")
        }

    }

    companion object {
        private val logger = ViaLogger.getLogger(GetForceUpdateStateUseCase::class.java)
    }

}
