/*
 * Keeps the ride-details step of booking as a nullable Result in a state flow and joins it with
 * the selected origin and destination addresses for observers. loadRideDetailsInitialState must
 * run first: it clears the state, reads the toggles, travel reasons and stored notes, publishes
 * success or failure, and keeps its loader. The note and travel-reason setters only change a
 * successful state. clearSelections saves the current success to a cache, resetBookingFlow
 * restores it once, and clearTimeslot empties the state.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import via.rider.components.details.TravelReasonRepository2
import via.rider.features.booking_flow.entities.RideDetails2
import via.rider.frontend.entity.ride.TravelReasonDetails
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.NotesRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

class BookingRideDetailsViewModelDelegateImpl(
    featureTogglesRepository: LocalFeatureToggleRepository,
    private val bookingDetailsRepository: TravelReasonRepository2,
    private val notesRepository: NotesRepository,
    originDestinationUserSelectionRepository: UserLocationSelectionProvider,
) : BookingFlowActions {

    companion object {
        private val logger = ViaLogger.getLogger(BookingRideDetailsViewModelDelegateImpl::class.java)
    }

    private val originDestinationSelection = originDestinationUserSelectionRepository
    private val featureToggles = featureTogglesRepository

    /**
     * Read through getters, so each load sees the current toggle values.
     */
    private val isPickupAndDropoffNotesEnabled get() = featureToggles.isPickupAndDropoffNotesEnabled
    private val isTravelReasonPopupEnabled get() = featureToggles.isShowTravelReasonPopup

    /**
     * Set by clearSelections; resetBookingFlow uses it once and then clears it.
     */
    private var cachedRideDetails: BookingRideDetailsState? = null
    private var initialStateCallback: (suspend () -> Unit)? = null
    /**
     * Null means not loaded or cleared, while a failure carries the load error, so observers can
     * tell the two apart.
     */
    private val rideDetailsState = MutableStateFlow<Result<BookingRideDetailsState>?>(null)

    // Joins the ride details with the currently selected origin and destination addresses
    private val rideDetailsFlow: Flow<Result<RideDetails2>?> = combine(
        rideDetailsState,
        originDestinationSelection.originAddressFlow,
        originDestinationSelection.destinationAddressFlow,
    ) { rideDetails, origin, destination ->
        rideDetails?.getOrNull()?.let { ride ->
            Result.success(
                RideDetails2(
                    pickupAndDropoffNotesEnabled = ride.pickupAndDropoffNotesEnabled,
                    travelReasonDetailsList = ride.travelReasonDetailsList,
                    originAddress = origin?.shortAddress ?: "",
                    pickupNotes = ride.pickupNotes,
                    destinationAddress = destination?.shortAddress ?: "",
                    dropOffNotes = ride.dropoffNotes,
                    travelReasonDetails = ride.travelReasonDetails
                )
            )
        } ?: rideDetails?.exceptionOrNull()?.let {
            // A failure is passed on as is and a null state gives null, while a missing address
            // only becomes an empty string.
            Result.failure(it)
        }
    }

    override fun observeRideDetails(): Flow<Result<RideDetails2>?> = rideDetailsFlow

    override suspend fun loadRideDetailsInitialState() {
        val loadInitialState: suspend () -> Unit = {
            logger.info("loading initial state ride details")
            rideDetailsState.value = null
            val newRideDetailsResult = kotlin.runCatching {
                // A disabled toggle or a null response both leave the list null.
                val travelReasonDetailsList =
                    if (isTravelReasonPopupEnabled) bookingDetailsRepository.fetchTravelReasons()?.travelReasonDetailsList else null
                // Empty stored notes become null, so an empty string never counts as a note.
                BookingRideDetailsState(
                    pickupAndDropoffNotesEnabled = isPickupAndDropoffNotesEnabled,
                    travelReasonDetailsList = travelReasonDetailsList,
                    pickupNotes = notesRepository.getPickupNotes()?.takeIf { it.isNotEmpty() },
                    dropoffNotes = notesRepository.getDropoffNotes()?.takeIf { it.isNotEmpty() }
                )
            }
            newRideDetailsResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            rideDetailsState.value = newRideDetailsResult
        }
        // runCatching also catches CancellationException, so the loader rethrows it and a
        // cancelled coroutine stops instead of publishing a failure.
        loadInitialState()
        // Stored only after the run returns, so if loading throws, the callback from an earlier
        // call is kept.
        initialStateCallback = loadInitialState
    }

    override fun setDriverNotes(notes: String) {
        // Driver notes are stored as the dropoff notes, and passenger notes as the pickup notes.
        updateRideDetails { copy(dropoffNotes = notes) }
    }

    override fun setPassengerNotes(notes: String) {
        updateRideDetails { copy(pickupNotes = notes) }
    }

    override fun clearSelections() {
        logger.info("save current ride details to cache")
        // Only a successfully loaded state replaces the cached one
        rideDetailsState.value?.getOrNull()?.let {
            cachedRideDetails = it
        }
    }

    override suspend fun setTravelReason(travelReason: TravelReasonDetails?) {
        updateRideDetails { copy(travelReasonDetails = travelReason) }
    }

    override fun clearTimeslot() {
        logger.info("clear booking step ride details")
        // The cache is left alone, so a later resetBookingFlow can still restore it.
        rideDetailsState.value = null
    }

    override fun resetBookingFlow() {
        logger.info("reset to cached ride details state")
        // Without a cache the state becomes null, so two resets in a row first restore the saved
        // state and then clear it.
        cachedRideDetails?.let {
            rideDetailsState.value = Result.success(it)
            cachedRideDetails = null
        } ?: run {
            rideDetailsState.value = null
        }
    }

    // Applies the update to a successfully loaded state; anything else becomes null
    private fun updateRideDetails(
        callback: BookingRideDetailsState.() -> BookingRideDetailsState
    ) {
        // update may run its function more than once when the value changes at the same time, so
        // the callback should only copy.
        rideDetailsState.update { bookingSummaryDetailsResult ->
            bookingSummaryDetailsResult?.getOrNull()?.let {
                Result.success(
                    callback(it)
                )
            }
        }
    }
}
