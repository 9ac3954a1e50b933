package via.rider.features.accept_proposals.viewmodel

import via.rider.frontend.response.PrescheduledRecurringRideResponse

/**
 * A prescheduled (or recurring) ride was booked; what the confirmation shows.
 */
data class PrescheduleBookingSuccessModel(
    val rideId: Long? = null,
    val title: String? = null,
    val message: String? = null,
    val isRecurring: Boolean = false,
    val response: PrescheduledRecurringRideResponse? = null,
)
