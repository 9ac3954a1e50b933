package via.rider.features.booking_flow.entities

import via.rider.frontend.entity.ride.TravelReasonDetails

/**
 * The ride details shown in the booking flow, with the addresses they belong to.
 */
data class RideDetails2(
    val pickupAndDropoffNotesEnabled: Boolean,
    val travelReasonDetailsList: List<TravelReasonDetails>?,
    val originAddress: String,
    val pickupNotes: String?,
    val destinationAddress: String,
    val dropOffNotes: String?,
    val travelReasonDetails: TravelReasonDetails?,
) {
    val travelReason: TravelReasonDetails? get() = travelReasonDetails

    val passengerNotes: String? get() = pickupNotes

    val driverNotes: String? get() = dropOffNotes
}
