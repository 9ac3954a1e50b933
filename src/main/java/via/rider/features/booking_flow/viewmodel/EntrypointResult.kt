package via.rider.features.booking_flow.viewmodel

import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.TimeslotTime

/**
 * The entrypoint the booking flow starts from, with the timeslot it brings (if any).
 */
data class EntrypointResult(
    val entrypoint: BookingFlowEntrypoint,
    val timeslot: TimeslotTime? = null,
)
