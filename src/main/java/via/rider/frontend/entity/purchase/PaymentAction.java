package via.rider.frontend.entity.purchase;

/**
 * What a payment is for.
 */
public enum PaymentAction {
    BOOK_RIDE,
    PURCHASE_CREDIT,
    PURCHASE_TICKET;

    /** The form the backend and analytics use: the constant's name, as it is sent in JSON. */
    public String toValue() {
        return name();
    }
}
