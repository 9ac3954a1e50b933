package via.rider.features.dialog

import android.app.Activity
import dagger.hilt.EntryPoints

/**
 * Static access to an activity's dialog manager.
 */
object DialogManagerProvider {
    /**
     * The activity must be a Hilt activity (its component installs DialogEntryPoint).
     */
    @JvmStatic
    fun getInstance(activity: Activity): DialogManager =
        EntryPoints.get(activity, DialogEntryPoint::class.java).getDialogManager()
}
