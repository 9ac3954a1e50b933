package via.rider.features.force_update.model

/**
 * No update dialog is due.
 */
data object NoForceUpdate : ForceUpdateState()
