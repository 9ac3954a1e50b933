package via.rider.frontend.entity.payment;

/**
 * Whether a payment method needs billing details.
 */
public enum BillingType {
    NONE,
    OPTIONAL
}
