/*
 * Shows no-show dialogs while collecting a shared stream of them. Each emitted ActionDialog is
 * passed to the DialogManager. The collection runs in the coroutine scope handed to execute.
 */
package via.rider.features.no_show.delegates

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.models.ActionDialog
import via.rider.util.coroutines.LifecycleTask

class NoShowMessageDialogDelegate(
    private val dialogManager: DialogManager,
    private val noShowDialogFlow: SharedFlow<ActionDialog>,
) : LifecycleTask {

    /**
     * Fixed to STARTED; no other lifecycle state is ever reported.
     */
    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        // Collection runs in a child coroutine, so execute returns at once. It continues until the
        // given scope is cancelled.
        scope.launch {
            noShowDialogFlow.collect(NoShowDialogCollector(this@NoShowMessageDialogDelegate))
        }
    }

    private class NoShowDialogCollector(
        private val delegate: NoShowMessageDialogDelegate
    ) : FlowCollector<ActionDialog> {
        /**
         * Handles every emitted value in turn.
         */
        override suspend fun emit(value: ActionDialog) {
            handleDialog(value)
        }

        private suspend fun handleDialog(dialog: ActionDialog) {
            // The nested class can read the outer class's private dialogManager through the
            // delegate reference.
            delegate.dialogManager.showDialog(dialog)
        }
    }
}
