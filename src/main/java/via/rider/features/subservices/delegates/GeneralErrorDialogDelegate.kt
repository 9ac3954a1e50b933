/*
 * Shows a generic error dialog each time the injected error flow emits, running as a lifecycle
 * task that reports the STARTED state. The emitted throwable is not read, so every error produces
 * the same dialog with the same fixed id and title.
 */
package via.rider.features.subservices.delegates

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import via.rider.features.dialog.DialogManager
import via.rider.util.coroutines.LifecycleTask
import warwick.uni.R

@StabilityInferred(parameters = 0)
class GeneralErrorDialogDelegate(
    private val resources: Resources,
    private val dialogManager: DialogManager,
    private val errorFlow: Flow<Throwable>
) : LifecycleTask {

    override suspend fun execute(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // execute does not return while errors can still arrive.
        errorFlow.collect {
            dialogManager.showDialog(
                "generic_error_dialog",
                resources.getString(R.string.searchListGeneralErrorTitle),
                onDismiss = {},
            )
        }
    }

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED
}
