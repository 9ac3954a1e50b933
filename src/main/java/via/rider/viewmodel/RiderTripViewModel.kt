/*
 * A state-machine view model over BaseRiderTripState states that also holds a single RiderManager,
 * created with the view model and exposed publicly.
 */
package via.rider.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import via.rider.managers.RiderManager
import via.rider.statemachine.states.BaseRiderTripState

@StabilityInferred(parameters = 0)
class RiderTripViewModel(application: Application) :
    ViaRiderStateMachineViewModel<BaseRiderTripState<*>>(application) {
    val riderManager = RiderManager()
}
