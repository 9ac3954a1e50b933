package via.rider.features.im_late.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvevan.design_system.molecule.plex_text_wheel_picker.models.PlexTextWheelPickerUIModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import via.rider.features.city.CityManager
import via.rider.features.common.viewmodel.RequestState
import via.rider.features.heartbeat.HeartBeatFastRequester
import via.rider.features.im_late.models.ImLateAddress
import via.rider.features.im_late.models.ImLateRideDetailsModel
import via.rider.features.im_late.repo.ImLateRepository
import via.rider.features.im_late.use_case.ImLateToggleUseCase
import via.rider.features.timeslots.repo.PrescheduledTimeslotsFetcher
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.response.GetCancellationDetailsResponse
import via.rider.infra.exception.ExceptionHandlerWrapper

/**
 * "I'm late" for the Via ride that follows a transit leg (TripDetailsViewModel's I'm-late state):
 * the open sheet's ride (ImLateRideDetails), new pickup timeslots from its pickup to its drop-off,
 * and the fee of cancelling it. Confirming cancels the ride as the rider is late (ImLateRepository)
 * and asks for a heartbeat at once, so the trip follows.
 */
class ImLateViewModel(
    private val imLateToggleUseCase: ImLateToggleUseCase,
    private val imLateRepository: ImLateRepository,
    private val timeslotsFetcher: PrescheduledTimeslotsFetcher,
    private val cityManager: CityManager,
    private val heartBeatFastRequester: HeartBeatFastRequester,
) : ViewModel() {

    private val details = MutableStateFlow<ImLateRideDetailsModel?>(null)
    private val timeSlots = MutableStateFlow<RequestState<List<PlexTextWheelPickerUIModel>>>(RequestState.Loading)
    private val fee = MutableStateFlow<RequestState<GetCancellationDetailsResponse>>(RequestState.Loading)

    fun isImLateEnabled(): Boolean = imLateToggleUseCase.isImLateEnabled()

    /** The ride of the open sheet; null while the sheet is closed. */
    fun getDetails(): StateFlow<ImLateRideDetailsModel?> = details

    fun getTimeSlots(): StateFlow<RequestState<List<PlexTextWheelPickerUIModel>>> = timeSlots

    fun getFee(): StateFlow<RequestState<GetCancellationDetailsResponse>> = fee

    /** Opens the sheet for the ride and loads its timeslots and cancellation fee. */
    fun open(model: ImLateRideDetailsModel, rideSupplier: RideSupplier) {
        details.value = model
        timeSlots.value = RequestState.Loading
        fee.value = RequestState.Loading
        viewModelScope.launch {
            fee.value = request { imLateRepository.getCancellationDetails(rideSupplier, model.rideId) }
        }
        viewModelScope.launch {
            timeSlots.value = request {
                val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                timeslotsFetcher.fetchPrescheduledTimeslots(cityManager.cityId, model.origin.latLng(), model.destination.latLng(), null)
                    .timeslotOpeningTs.orEmpty()
                    .map { opening -> PlexTextWheelPickerUIModel(opening.toString(), format.format(Date(opening * 1000))) }
            }
        }
    }

    /** Cancels the sheet's ride as the rider is late; the sheet closes once it is cancelled. */
    fun confirm() {
        val model = details.value ?: return
        viewModelScope.launch {
            try {
                imLateRepository.cancelRecurringPrescheduledRide(model.rideId)
                details.value = null
                heartBeatFastRequester.requestFastHeartBeat()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                ExceptionHandlerWrapper.getInstance().logException(error)
            }
        }
    }

    fun dismiss() {
        details.value = null
    }

    private fun ImLateAddress.latLng(): ViaLatLng = ViaLatLng(lat ?: 0.0, lng ?: 0.0)

    private suspend fun <T> request(block: suspend () -> T): RequestState<T> =
        try {
            RequestState.Success(block())
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            RequestState.Error(error)
        }
}
