package via.rider.features.booking_flow.usecases

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse

/**
 * What the schedule step needs to load timeslots: the route, the timeslot methods the service
 * offers there, and whether the pickup is in zone and prescheduling is allowed.
 */
data class BookingTimingRequest(
    val origin: ViaLatLng?,
    val destination: ViaLatLng?,
    val timeslotMethodsResponse: PrescheduledTimeslotsMethodsResponse,
    val pickupInZone: Boolean?,
    val preschedulingAllowed: Boolean,
) {
    /** Timeslots are only requested for a route with a pickup. */
    val pickupLocation: ViaLatLng get() = requireNotNull(origin) { "timing request without pickup" }

    val dropoffLocation: ViaLatLng? get() = destination

    val timeslotSettings: PrescheduledTimeslotsMethodsResponse get() = timeslotMethodsResponse

    /**
     * A pickup out of zone can only be booked ahead; unknown while the zone is unknown.
     */
    val isAdvanceBooking: Boolean? get() = pickupInZone?.not()
}
