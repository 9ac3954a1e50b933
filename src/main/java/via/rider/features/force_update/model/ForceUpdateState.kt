package via.rider.features.force_update.model

/**
 * Outcome of comparing the running app version with the versions the Flexity Reader settings name.
 */
sealed class ForceUpdateState
