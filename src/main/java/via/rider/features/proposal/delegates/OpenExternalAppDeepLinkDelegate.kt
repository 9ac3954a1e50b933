/*
 * Turns proposal events into either an external deep link launch or an error dialog. If the
 * callback returns false for a link, the error dialog is shown as well.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import via.rider.features.dialog.DialogManager
import via.rider.features.proposal.model.ProposalEvent
import via.rider.util.coroutines.LifecycleTask

class OpenExternalAppDeepLinkDelegate(
    private val openDeeplinkCallback: (String) -> Boolean,
    private val dialogManage: DialogManager,
    private val externalDeepLinkFlow: SharedFlow<ProposalEvent>,
) : LifecycleTask {
    override suspend fun execute(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes, so execute stays suspended here until its
        // coroutine is cancelled.
        externalDeepLinkFlow.collect { event ->
            when (event) {
                is ProposalEvent.OpenDeepLink -> {
                    val isSuccess = openDeeplinkCallback(event.deepLinkUrl)
                    if (!isSuccess) {
                        dialogManage.showErrorDialog()
                    }
                }
                is ProposalEvent.ShowErrorDialog -> {
                    dialogManage.showErrorDialog()
                }
            }
        }
    }

    override val state: Lifecycle.State = Lifecycle.State.STARTED
}
