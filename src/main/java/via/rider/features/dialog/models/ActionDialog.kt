package via.rider.features.dialog.models

/**
 * Action dialog with text and single action button
 */
open class ActionDialog(
    tag: String,
    isCancellable: Boolean = false,
    isSingletonDialog: Boolean = false,
    shouldShowCloseButton: Boolean = false,
    val title: String? = null,
    val message: String? = null,
    val primaryButtonText: String,
    val onPrimaryButtonClick: () -> Unit,
    onDismissed: (() -> Unit)? = null
) : BaseDialog2(tag, isCancellable, isSingletonDialog, onDismissed, shouldShowCloseButton)
