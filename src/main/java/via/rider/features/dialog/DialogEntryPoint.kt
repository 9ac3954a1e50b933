package via.rider.features.dialog

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import via.rider.features.force_update.use_case.ForceUpdateDialogObserver

/**
 * The activity's dialog manager, and the force-update dialog it shows, for code that Hilt does
 * not inject.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface DialogEntryPoint {
    fun getDialogManager(): DialogManager

    fun getForceUpdateDialogObserver(): ForceUpdateDialogObserver
}
