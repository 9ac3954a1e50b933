package via.rider.features.idle

import android.content.res.Resources
import via.rider.features.dialog.DialogManager

/**
 * What the idle screen needs to show its dialogs: the activity's dialog manager and the resources
 * the dialog texts are read from.
 */
data class IdleScreenState(
    val dialogManager: DialogManager,
    val resources: Resources,
)
