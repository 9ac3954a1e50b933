package via.rider.features.booking_flow.usecases

import via.rider.frontend.entity.ride.TravelReasonDetails

/**
 * The ride details being edited in the booking flow: notes (when the feature is on) and the travel
 * reason. Passenger notes are kept as pickup notes, driver notes as drop-off notes.
 */
data class BookingRideDetailsState(
    val pickupAndDropoffNotesEnabled: Boolean,
    val travelReasonDetailsList: List<TravelReasonDetails>?,
    val pickupNotes: String? = null,
    val dropoffNotes: String? = null,
    val travelReasonDetails: TravelReasonDetails? = null,
)
