package via.rider.model

/**
 * Where the rider is in the ride flow, as far as the city choice cares.
 */
enum class RiderStatus {
    /** Not booking and not on a ride. */
    IDLE,
    /** A ride was requested and is not finished. */
    REQUESTED_RIDE,
}
