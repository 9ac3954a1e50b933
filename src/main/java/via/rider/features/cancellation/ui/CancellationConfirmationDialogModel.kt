package via.rider.features.cancellation.ui

import androidx.fragment.app.FragmentActivity

/**
 * What the cancellation confirmation dialog shows and does: its title, the fee (null or empty for
 * none) on the confirm button, and the actions of confirming or dismissing.
 */
data class CancellationConfirmationDialogModel(
    val activity: FragmentActivity,
    val title: String,
    val fee: String?,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit = {},
    val shouldCancelAllRides: Boolean = false,
)
