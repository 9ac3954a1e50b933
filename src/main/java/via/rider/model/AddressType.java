package via.rider.model;

/**
 * Which address a search or selection is for. The stored search terms and address rows keep the
 * ordinal (PICKUP 0, DROPOFF 1), so the order of the constants must not change.
 */
public enum AddressType {
    PICKUP,
    DROPOFF,
    FAVORITE,
    PRESCHEDULED_DROPOFF
}
