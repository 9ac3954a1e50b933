/*
 * Contract for loading, observing and editing a booking flow's ride details and selections.
 * prepare's default body only delegates to loadRideDetailsInitialState, so implementers supply the
 * loader alone.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.flow.Flow
import via.rider.features.booking_flow.entities.RideDetails2
import via.rider.frontend.entity.ride.TravelReasonDetails

interface BookingFlowActions {
    suspend fun loadRideDetailsInitialState()

    /** Loads the ride details a notes step shows. */
    suspend fun prepare() = loadRideDetailsInitialState()

    fun resetBookingFlow()

    fun clearSelections()

    fun clearTimeslot()

    suspend fun setTravelReason(travelReason: TravelReasonDetails?)

    /**
     * The emitted Result may itself be null, apart from carrying a failure.
     */
    fun observeRideDetails(): Flow<Result<RideDetails2>?>

    fun setPassengerNotes(notes: String)

    fun setDriverNotes(notes: String)
}
