package via.rider.model.payments;

/**
 * The payment provider cannot handle the requested payment method type.
 */
public class PaymentMethodNotSupportedException extends Exception {
    public PaymentMethodNotSupportedException() {
        super("Payment method not supported");
    }
}
