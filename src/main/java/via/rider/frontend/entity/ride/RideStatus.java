package via.rider.frontend.entity.ride;

/**
 * A ride's status, from the request until it ends.
 */
public enum RideStatus {
    PENDING,
    ACCEPTED,
    BOARDED,
    FINISHED,
    CANCELLED,
    NO_SHOW,
    PICKUP_MISSED,
    NO_AVAILABLE_DRIVER,
    REASSIGN
}
