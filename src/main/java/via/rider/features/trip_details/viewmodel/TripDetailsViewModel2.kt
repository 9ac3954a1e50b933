package via.rider.features.trip_details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.trip_details.ui.DraggableTripDetailsDrawerScreen
import via.rider.features.trip_details.ui.TripDetailsDrawerState

/**
 * The trip details drawer's own view model, as its Compose views see it: the close button is
 * enabled while a trip details screen is the drawer screen, and a click hides the drawer and runs
 * the screen's onClosed.
 */
class TripDetailsViewModel2(
    private val drawerRouter: DrawerRouter,
) : ViewModel() {

    private val closeButtonEnabled: StateFlow<Boolean> = drawerRouter.getDrawerScreen()
        .map { it is TripDetailsDrawerState }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            drawerRouter.getDrawerScreen().value is TripDetailsDrawerState,
        )

    fun isCloseButtonEnabled(): StateFlow<Boolean> = closeButtonEnabled

    fun onCloseClicked() {
        val screen = drawerRouter.getDrawerScreen().value
        // Only a trip details screen is closed here; any other screen stays as it is.
        if (screen !is TripDetailsDrawerState) return
        drawerRouter.hide()
        (screen as? DraggableTripDetailsDrawerScreen)?.onClosed?.invoke()
    }
}
