package via.rider.frontend.entity.rider;

/**
 * The rider's consent status.
 */
public enum RiderConsentStatus {
    GRANTED,
    UNKNOWN
}
