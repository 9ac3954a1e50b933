package via.rider.features.force_update.model

import via.rider.util.app_version.AppVersion

/**
 * The app is older than the required version; the user must update to go on.
 */
data class RequiredForceUpdate(val version: AppVersion) : ForceUpdateState()
