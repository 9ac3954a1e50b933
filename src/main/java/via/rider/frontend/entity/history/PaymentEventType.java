package via.rider.frontend.entity.history;

/**
 * The kind of charge or refund a payment-history entry records.
 */
public enum PaymentEventType {
    RIDE,
    RIDE_CANCEL,
    RIDE_NO_SHOW,
    RIDE_PASSENGER_COUNT_CHANGE,
    REFUND
}
