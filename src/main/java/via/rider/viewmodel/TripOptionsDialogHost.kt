/*
 * Contract for a host that exposes trip options dialog settings as a StateFlow and shows that
 * dialog on a given activity.
 */
package via.rider.viewmodel

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow
import via.rider.features.trip_details.ui.options.TripOptionsDialogSettings

interface TripOptionsDialogHost {
    val dialogSettings: StateFlow<TripOptionsDialogSettings>
    fun showTripOptionsDialog(activity: FragmentActivity, dialogSettings: TripOptionsDialogSettings)
}
