package via.rider.features.force_update.model

import via.rider.util.app_version.AppVersion

/**
 * A newer version is recommended and this version's dialog has not been shown yet.
 */
data class RecommendedForceUpdate(val version: AppVersion) : ForceUpdateState()
