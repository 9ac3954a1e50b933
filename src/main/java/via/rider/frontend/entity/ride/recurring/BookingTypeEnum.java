package via.rider.frontend.entity.ride.recurring;

/**
 * When a ride can be booked: now, for later, or later today.
 */
public enum BookingTypeEnum {
    IMMEDIATE,
    SCHEDULED,
    TODAY_NOW
}
