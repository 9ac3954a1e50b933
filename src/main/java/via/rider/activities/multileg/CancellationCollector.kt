package via.rider.activities.multileg

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.cancellation.ui.CancellationSnackbar
import via.rider.features.heartbeat.model.HeartbeatInfo
import warwick.uni.R

/** Terminal collector for cancellation statuses: resets the view model's state
 *  flag to false, closes the drawer, and shows the cancellation snackbar. */
internal class CancellationCollector<T : HeartbeatInfo?>(
    private val model: TripDetailsViewModel,
    private val activity: FragmentActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) = onCancellationStatus(value)

    suspend fun onCancellationStatus(heartbeatInfo: HeartbeatInfo?) {
        // The progress flag is cleared first, before the drawer closes and the snackbar appears.
        TripDetailsViewModel.progressStateOf(model).value = false
        model.getDrawerRouter().hide()
        // Anchors the snackbar to R.id.rlMain, so the activity's layout must contain that view.
        val snackbar = CancellationSnackbar.make(activity.findViewById(R.id.rlMain))
        snackbar.show()
    }
}
