package via.rider.features.edit_ride_in_wfr

import androidx.compose.runtime.Composable
import via.rider.features.edit_ride_in_wfr.ui.EditRideSuccessView

/**
 * Held in an object so every caller shares one lambda instance.
 */
object EditRideDialogSingletons {

    /**
     * Dialog content that renders the edit ride success view.
     */
    val dialogContent: @Composable () -> Unit = {
        EditRideSuccessView()
    }
}
