package via.rider.components.payment.creditcard;

/**
 * One field of the credit-card form (number, expiry, CVV, postal code) as the form checks it.
 */
public interface CreditCardField {

    /** The input is acceptable as it is. */
    boolean isValid();

    /** The input has all its characters; the form may move on to the next field. */
    boolean isComplete();

    /** The input as it is shown (for example "12/27" for an expiry date). */
    String getFormattedText();
}
