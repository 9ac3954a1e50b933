package via.rider.features.edit_ride_in_wfr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import via.rider.features.edit_ride_in_wfr.network.EditRideApi
import via.rider.features.edit_ride_in_wfr.network.EditRidePassengersRequest
import via.rider.features.editride.EditRideRepository
import via.rider.features.heartbeat.HeartBeatFastRequester
import kotlin.coroutines.cancellation.CancellationException

/**
 * Edits the passengers of the ride the rider waits for (EditRideApi): the count on the open sheet,
 * the request's state, and once the ride changed, the edit's time for the screens that list rides
 * and a fast heartbeat so the ride on screen follows.
 */
class EditRideViewModel(
    private val editRideApi: EditRideApi,
    private val editRideRepository: EditRideRepository,
    private val heartBeatFastRequester: HeartBeatFastRequester,
) : ViewModel() {

    private val state = MutableStateFlow<EditRideState>(EditRideState.Idle)
    private val passengers = MutableStateFlow<Int?>(null)

    fun getState(): StateFlow<EditRideState> = state

    /** The ride whose passengers were last sent: the request's state is that ride's. */
    var editedRideId: Long? = null
        private set

    /** The passenger count on the open sheet; null while the sheet is closed. */
    fun getPassengers(): StateFlow<Int?> = passengers

    fun open(currentPassengers: Int) {
        passengers.value = currentPassengers
        state.value = EditRideState.Idle
    }

    fun setPassengers(count: Int) {
        passengers.value = count.coerceAtLeast(1)
    }

    /** Sends the sheet's count for the ride and closes the sheet. */
    fun save(rideId: Long) {
        val count = passengers.value ?: return
        passengers.value = null
        editedRideId = rideId
        state.value = EditRideState.Submitting
        viewModelScope.launch {
            state.value = try {
                editRideApi.editPassengers(EditRidePassengersRequest(rideId, count))
                editRideRepository.onRideEdited()
                heartBeatFastRequester.requestFastHeartBeat()
                EditRideState.Success
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                EditRideState.Error(error.message)
            }
        }
    }

    /** The rider closed the sheet. */
    fun dismiss() {
        passengers.value = null
        state.value = EditRideState.Dismissed
    }
}
