/*
 * Keeps the toolbar cancel button's visibility in step with the drawer's current screen by
 * collecting the router's screen flow. Each emitted screen is classified as allowing cancel or
 * not, then mapped to an Android View visibility constant. That constant is passed to the
 * callback, which receives a value for every emission.
 */
package via.rider.features.proposal.delegates

import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.proposal.ui.ProposalDrawerScreen
import via.rider.features.proposal.ui.ProposalsLoadingDrawerScreen
import via.rider.features.timeslots.ui.TimeslotsDrawerScreens
import via.rider.util.coroutines.LifecycleTask

class ToolbarCancelButtonVisibilityDelegate(
    private val viewVisibilityCallback: (visibility: Int) -> Unit,
    private val drawerRouter: DrawerRouter
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        drawerRouter
            .getDrawerScreen()
            .collect { drawerScreen: DrawerScreen ->

                // The cancel button is shown only on the timeslots and proposal screens
                val cancelAllowedScreen = when (drawerScreen) {
                    is TimeslotsDrawerScreens,
                    is ProposalsLoadingDrawerScreen,
                    is ProposalDrawerScreen -> true
                    else -> false
                }

                // GONE is used rather than INVISIBLE, so the hidden button takes no layout space.
                // For example, any DrawerScreen outside the three listed types produces View.GONE.
                val visibility = when (cancelAllowedScreen) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

                // The callback applies the visibility and is called even when the value has not
                // changed from the previous screen.
                viewVisibilityCallback.invoke(visibility)
            }
    }
}
