/*
 * Dialog model whose body is a caller-supplied composable; it never asks for a close button.
 */
package via.rider.features.dialog.models

import androidx.compose.runtime.Composable

/**
 * customDialog is given a closeDialog function by whatever renders it.
 */
open class CustomDialog(
    tag: String,
    isCancellable: Boolean,
    isSingletonDialog: Boolean,
    onDismissed: (() -> Unit)? = null,
    val contentDescription: String = "Dialog",
    val customDialog: @Composable (closeDialog: () -> Unit) -> Unit
) : BaseDialog2(tag, isCancellable, isSingletonDialog, onDismissed)
