/*
 * Builds the idle screen's state by pairing the activity's dialog manager with the resources its
 * dialog texts are read from.
 */
package via.rider.features.idle.di

import android.content.res.Resources
import via.rider.features.dialog.DialogManager
import via.rider.features.idle.IdleScreenState

/**
 * Builds the idle screen's state (see IdleScreenFactory).
 */
class IdleModule {
    fun provideIdleScreen(
        dialogManager: DialogManager,
        resources: Resources,
    ): IdleScreenState = IdleScreenState(dialogManager, resources)
}
