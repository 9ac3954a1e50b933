package via.rider.activities.multileg

import via.rider.frontend.entity.ride.recurring.RecurringType

/** A multi-leg trip picked on the proposal screen, to be opened in the trip details drawer. */
data class MultiLegData(
    val tripId: String?,
    val bookingId: String? = null,
    val recurringType: RecurringType? = null,
    val legId: String? = null,
    val legName: String? = null,
    val legStart: String? = null,
    val legEnd: String? = null,
    val legStatus: String? = null,
    val rideCount: Int? = null,
    val note: String? = null,
    val tripDetails: String? = null,
)
