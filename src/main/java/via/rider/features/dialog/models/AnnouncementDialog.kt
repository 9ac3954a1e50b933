package via.rider.features.dialog.models

import via.rider.features.common.drawer.AnnouncementStyle

/**
 * Announcement dialog with text, 1 primary button and 1 secondary button
 */
open class AnnouncementDialog(
    tag: String,
    isCancellable: Boolean = false,
    isSingletonDialog: Boolean = false,
    shouldShowCloseButton: Boolean = false,
    val title: String? = null,
    val message: String? = null,
    val style: AnnouncementStyle = AnnouncementStyle.DEFAULT,
    val primaryButtonText: String? = null,
    val primaryButtonId: String? = null,
    val onPrimaryButtonClick: (() -> Unit)? = null,
    val secondaryButtonText: String? = null,
    val secondaryButtonId: String? = null,
    val onSecondaryButtonClick: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null
) : BaseDialog2(tag, isCancellable, isSingletonDialog, onDismissed, shouldShowCloseButton)
