/*
 * Shows a dialog that lists cancellation reasons for one sub-service and reason type, loaded
 * through CancelReasonProvider from the rider configuration repository. Content resolves the list
 * once and hands it to CancellationReasonList with the selection, cancel and dismiss callbacks. It
 * also logs an impression with the reason count. An empty list is reported as a null reason, and
 * the dialog then closes itself. onDismissed clears both callbacks before running the caller's
 * dismiss action and the base dismissal.
 */
package via.rider.features.cancellation.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import via.rider.analytics.logs.cancellation.CancellationReasonImpressionEvent
import via.rider.analytics.trackEvent
import via.rider.features.cancellation.CancelReason
import via.rider.features.cancellation.CancelReasonProvider
import via.rider.features.cancellation.CancelReasonType
import via.rider.features.dialog.BaseDialog2
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import via.rider.util.ContextUtils

class CancellationReasonSelectionDialog internal constructor(
    context: Context,
    private val subServiceKey: String,
    private val cancelReasonType: CancelReasonType,
    private var onReasonSelected: ((CancelReason?) -> Unit)?,
    private var onCancel: (() -> Unit)?,
    private val onDismissDialogActivityAction: (() -> Unit)?,
) : BaseDialog2(context, null) {

    @Composable
    override fun Content() {
        // Disposing on detach ties the composition's lifetime to the dialog view's window
        // attachment.
        this.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        val provider = CancelReasonProvider(
            LocalRiderConfigurationRepositoryEntrypoint.get()
        )
        // remember keeps the list across recompositions, so the provider is queried only on first
        // composition. The context passed is the view's own, because the local context value is
        // declared below.
        val cancellationReasons = remember {
            provider.getCancelReasons(
                context,
                subServiceKey,
                cancelReasonType,
            )
        }
        val context = LocalContext.current
        val activity = ContextUtils.getActivity(context)
        // remove dialog if there are no cancellation reasons
        LaunchedEffect(cancellationReasons) {
            // Runs whenever the remembered list changes. With no reasons, the caller gets a null
            // reason, and the dialog is dismissed only if an activity was found for the context.
            if (cancellationReasons.isEmpty()) {
                onReasonSelected?.invoke(null)
                activity?.let { onDismissed(it) }
            }
        }
        CancellationReasonList(
            cancellationReasons,
            onReasonSelected = onReasonSelected,
            onCancel = onCancel,
            ::onDismissed,
        )
        // Keyed on Unit, so the impression is logged once when Content enters composition, with a
        // count of 0 for an empty list.
        LaunchedEffect(Unit) {
            trackEvent(
                CancellationReasonImpressionEvent(
                    cancellationReasonsCount = cancellationReasons.size,
                )
            )
        }
    }

    override fun onDismissed(activity: FragmentActivity) {
        // Clearing the callbacks drops the dialog's references to them before the caller's dismiss
        // action and the base dismissal run.
        onReasonSelected = null
        onCancel = null
        onDismissDialogActivityAction?.invoke()
        super.onDismissed(activity)
    }

    override fun getDialogTag(): String {
        return "CancellationReasonSelectionDialog"
    }
}
