/*
 * Sealed base holding tag, cancel, singleton, dismiss and close-button settings for dialog models.
 */
package via.rider.features.dialog.models

sealed class BaseDialog2(
    val tag: String,
    val isCancellable: Boolean,
    val isSingletonDialog: Boolean,
    val onDismissed: (() -> Unit)? = null,
    val shouldShowCloseButton: Boolean = false
)
