package via.rider.features.dialog

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * The activity's dialog manager, for code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface DialogEntryPoint {
    fun getDialogManager(): DialogManager
}
