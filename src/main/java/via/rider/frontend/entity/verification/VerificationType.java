package via.rider.frontend.entity.verification;

/**
 * How a phone number is verified.
 */
public enum VerificationType {
    SMS
}
