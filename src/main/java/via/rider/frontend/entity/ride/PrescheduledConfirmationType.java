package via.rider.frontend.entity.ride;

/**
 * How a prebooked ride was confirmed: at once, or once the rider confirms it later.
 */
public enum PrescheduledConfirmationType {
    IMMEDIATE,
    DELAYED,
    PENDING_RIDER_CONFIRMATION
}
