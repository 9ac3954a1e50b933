package via.rider.features.force_update.model

/**
 * What the force-update dialog shows. A required update has no dismiss button and cannot be
 * cancelled.
 */
data class ForceUpdateDialogModel(
    val state: ForceUpdateState,
    val title: String,
    val message: String,
    val updateButtonText: String,
    val dismissButtonText: String?,
    val onUpdateClick: () -> Unit,
    val onDismissClick: (() -> Unit)?,
) {
    fun isRequired(): Boolean = state is RequiredForceUpdate

    fun isNotRequired(): Boolean = !isRequired()

    val isCancellable: Boolean
        get() = isNotRequired()
}
