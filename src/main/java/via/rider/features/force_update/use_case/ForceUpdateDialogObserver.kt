package via.rider.features.force_update.use_case

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import via.rider.features.deeplinks.data_source.DeeplinkAllowedStore
import via.rider.features.dialog.DialogManager
import via.rider.features.force_update.use_case.data_source.ForceUpdateDialogDataSource

class ForceUpdateDialogObserver(
    private val forceUpdateDialogDataSource: ForceUpdateDialogDataSource,
    private val isDeeplinkAllowedDataSource: DeeplinkAllowedStore
) {
    /**
     * This never returns on its own, because a shared flow never completes. Stop it by cancelling
     * the calling coroutine.
     */
    /**
     * Shows the dialog on the activity while it is started, so a pending update stays in front of
     * whichever screen the rider is on.
     */
    fun observe(activity: FragmentActivity, dialogManager: DialogManager) {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectAndShow(dialogManager) }
        }
    }

    suspend fun collectAndShow(dialogManager: DialogManager) {
        forceUpdateDialogDataSource.getFlow().collect {
            // Deeplinks stay allowed unless a required update is pending
            val isNotRequired = it?.isNotRequired() ?: true
            isDeeplinkAllowedDataSource.setDeeplinkAllowed(isNotRequired)
            // A null model clears the blocking state: deeplinks are re-allowed, and no dialog is
            // shown.
            if (it != null) {
                dialogManager.show(it)
            }
        }
    }
}
