/*
 * Turns each deep link error from a flow into a non-cancellable announcement dialog. The dialog is
 * titled with the error's message resource and has an OK button that does nothing more. The
 * collection runs as a lifecycle task tied to the STARTED state.
 */
package via.rider.features.deeplinks.delegates

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.models.AnnouncementDialog
import via.rider.features.deeplinks.model.DeeplinkError
import via.rider.util.coroutines.LifecycleTask

class DeeplinkErrorDelegate(
    private val errorFlow: Flow<DeeplinkError>,
    private val dialogManager: DialogManager,
    private val resources: Resources,
) : LifecycleTask {

    override suspend fun execute(scope: CoroutineScope) {
        // collect suspends for as long as the flow stays open, so every emitted error shows its
        // own dialog, all under the same tag.
        errorFlow.collect { error ->
            dialogManager.showDialog(
                AnnouncementDialog(
                    tag = "deeplink_error",
                    isCancellable = false,
                    title = resources.getString(error.messageResId),
                    primaryButtonText = resources.getString(android.R.string.ok),
                    onPrimaryButtonClick = { },
                ) { }
            )
        }
    }

    override val state: Lifecycle.State get() = Lifecycle.State.STARTED
}
