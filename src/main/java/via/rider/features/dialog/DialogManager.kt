/*
 * Keeps one map from tag to open platform dialog. Every alert dialog passes through track before
 * show, and its dismiss listener takes the entry out again; isShowing and the singleton check read
 * this map. Dialog models become AlertDialogs: announcements and action dialogs get a title, a
 * message and buttons, while custom ones get a ComposeView whose content can dismiss the dialog.
 * Compose BaseDialog2 views bypass the map and are added straight into the activity's content
 * view. The force-update dialog replaces any earlier one under its fixed tag.
 */
package via.rider.features.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import via.rider.features.cancellation.ui.CancelRideDialog
import via.rider.features.cancellation.ui.CancellationConfirmationDialogModel
import via.rider.features.dialog.models.ActionDialog
import via.rider.features.dialog.models.AnnouncementDialog
import via.rider.features.dialog.models.BaseDialog2 as DialogModel
import via.rider.features.dialog.models.CustomDialog
import via.rider.features.force_update.model.ForceUpdateDialogModel
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

/**
 * Shows the dialogs of one activity. Dialog models are shown as alert dialogs (custom ones with
 * their Compose content); a singleton dialog is not shown again while one with its tag is open.
 */
class DialogManager(
    private val activity: FragmentActivity,
) {
    /**
     * Keyed by tag, so a later dialog with the same tag takes over the entry.
     */
    private val shownDialogs = mutableMapOf<String, Dialog>()

    fun isShowing(tag: String): Boolean = shownDialogs[tag]?.isShowing == true

    fun showDialog(dialog: DialogModel) {
        // A finishing or destroyed activity gets no dialog; the request is only logged.
        if (activity.isFinishing || activity.isDestroyed) {
            logger.warning("Not showing ${dialog.tag}: activity is finishing")
            return
        }
        // Only singleton dialogs are deduplicated; a non-singleton dialog whose tag is already
        // open is shown anyway and takes over the map entry.
        if (dialog.isSingletonDialog && isShowing(dialog.tag)) {
            logger.debug("Singleton dialog ${dialog.tag} already showing")
            return
        }
        val builder = AlertDialog.Builder(activity).setCancelable(dialog.isCancellable)
        when (dialog) {
            is AnnouncementDialog -> {
                builder.setTitle(dialog.title).setMessage(dialog.message)
                // A null button text leaves that button out; a missing click handler still lets
                // the button close the dialog.
                dialog.primaryButtonText?.let { text ->
                    builder.setPositiveButton(text) { _, _ -> dialog.onPrimaryButtonClick?.invoke() }
                }
                dialog.secondaryButtonText?.let { text ->
                    builder.setNegativeButton(text) { _, _ -> dialog.onSecondaryButtonClick?.invoke() }
                }
            }
            is ActionDialog -> {
                builder.setTitle(dialog.title).setMessage(dialog.message)
                builder.setPositiveButton(dialog.primaryButtonText) { _, _ -> dialog.onPrimaryButtonClick() }
            }
            is CustomDialog -> Unit
        }
        val alertDialog = builder.create()
        if (dialog is CustomDialog) {
            // The view is set after create so that the content lambda can capture alertDialog and
            // close it.
            alertDialog.setView(
                ComposeView(activity).apply {
                    contentDescription = dialog.contentDescription
                    setContent { dialog.customDialog { alertDialog.dismiss() } }
                },
            )
        }
        // Tracked before show, so the dismiss listener and the model's onDismissed are in place
        // before the dialog can close.
        track(dialog.tag, alertDialog, dialog.onDismissed)
        alertDialog.show()
    }

    /**
     * A one-button dialog with a title; onDismiss runs when it closes.
     */
    fun showDialog(tag: String, title: String, onDismiss: () -> Unit = {}) {
        showDialog(
            ActionDialog(
                tag = tag,
                isSingletonDialog = true,
                title = title,
                primaryButtonText = activity.getString(android.R.string.ok),
                onPrimaryButtonClick = {},
                onDismissed = onDismiss,
            ),
        )
    }

    /**
     * Shows a dialog model for another activity of the app (it must be this manager's activity).
     */
    fun showDialog(activity: Activity, dialog: DialogModel) {
        // A different activity is only logged; the dialog is still shown on this manager's
        // activity.
        if (activity !== this.activity) {
            logger.warning("Dialog ${dialog.tag} requested for another activity")
        }
        showDialog(dialog)
    }

    /**
     * Lays a Compose dialog over the activity's content. With dismissOnBack, Back closes it.
     */
    fun showDialog(activity: FragmentActivity, dialog: BaseDialog2, dismissOnBack: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Without a content view nothing is shown and no Back callback is added.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        (dialog.parent as? ViewGroup)?.removeView(dialog)
        content.addView(
            dialog,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        if (dismissOnBack) {
            val backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dialog.onDismissed(activity)
                }
            }
            // Registered with the activity as lifecycle owner, so the callback is also dropped
            // when the activity is destroyed.
            activity.onBackPressedDispatcher.addCallback(activity, backCallback)
            // BaseDialog2.onDismissed runs this hook and then clears it, so the Back handler goes
            // away with the dialog; without dismissOnBack no hook is set.
            dialog.onRemoved = { backCallback.remove() }
        }
    }

    /**
     * The generic "something went wrong" dialog.
     */
    /**
     * The ride cancellation confirmation: the model's title is the dialog's text and its fee, if
     * any, goes on the confirm button.
     */
    fun showConfirmationDialog(model: CancellationConfirmationDialogModel) {
        showDialog(
            model.activity,
            CancelRideDialog(
                context = model.activity,
                message = model.title,
                cancellationFee = model.fee,
                onPrimaryButtonClick = model.onConfirm,
                onSecondaryButtonClick = {},
                shouldCancelAllRides = model.shouldCancelAllRides,
                onDismissed = model.onDismiss,
            ),
        )
    }

    fun showErrorDialog() {
        showDialog(
            ActionDialog(
                tag = GENERIC_ERROR_TAG,
                isSingletonDialog = true,
                message = activity.getString(R.string.error_server),
                primaryButtonText = activity.getString(android.R.string.ok),
                onPrimaryButtonClick = {},
            ),
        )
    }

    /**
     * The force-update dialog. A required update cannot be dismissed: its button opens the store
     * and the dialog stays.
     */
    fun show(model: ForceUpdateDialogModel) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Any earlier force-update dialog is closed first, so at most one is tracked under
        // FORCE_UPDATE_TAG.
        shownDialogs.remove(FORCE_UPDATE_TAG)?.dismiss()
        val builder = AlertDialog.Builder(activity)
            .setTitle(model.title)
            .setMessage(model.message)
            .setCancelable(model.isCancellable)
            .setPositiveButton(model.updateButtonText, null)
        model.dismissButtonText?.let { text ->
            builder.setNegativeButton(text) { _, _ -> model.onDismissClick?.invoke() }
        }
        val alertDialog = builder.create()
        // The button exists only once the dialog is shown, so the store-opening listener is set in
        // the show listener. It replaces the dismissing one, which keeps a required update on
        // screen.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                model.onUpdateClick()
                if (model.isNotRequired()) alertDialog.dismiss()
            }
        }
        track(FORCE_UPDATE_TAG, alertDialog, null)
        alertDialog.show()
    }

    fun dismiss(tag: String) {
        // Dismissing also fires the dismiss listener, whose identity check then finds the entry
        // already gone.
        shownDialogs.remove(tag)?.dismiss()
    }

    fun dismissAll() {
        // The values are copied first, because each dismiss listener may remove its own entry
        // while the loop runs.
        shownDialogs.values.toList().forEach { it.dismiss() }
        shownDialogs.clear()
    }

    private fun track(tag: String, dialog: Dialog, onDismissed: (() -> Unit)?) {
        shownDialogs[tag] = dialog
        dialog.setOnDismissListener {
            // The entry is removed only if this dialog still owns the tag, so a newer dialog under
            // the same tag keeps its entry.
            if (shownDialogs[tag] === dialog) shownDialogs.remove(tag)
            onDismissed?.invoke()
        }
    }

    companion object {
        private const val GENERIC_ERROR_TAG = "generic_error_dialog"
        private const val FORCE_UPDATE_TAG = "force_update_dialog"
        private val logger = ViaLogger.getLogger(DialogManager::class.java)
    }
}
