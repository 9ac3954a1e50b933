/*
 * Pushes the view model's current route ETA back to the EtaOverlay on every ON_RESUME, so the map
 * catches up after the activity returns.
 */
package via.rider.controllers.googlemap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import via.rider.activities.multileg.TripDetailsViewModel

internal class EtaLifecycleObserver(
        private val viewModel: TripDetailsViewModel,
        private val controller: EtaOverlay
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-apply the most recent ETA when the activity resumes.
        controller.updateEta(viewModel.routeUiModelState.value)
    }
}
