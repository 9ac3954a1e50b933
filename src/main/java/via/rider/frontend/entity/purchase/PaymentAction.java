package via.rider.frontend.entity.purchase;

/**
 * What a payment is for.
 */
public enum PaymentAction {
    BOOK_RIDE,
    PURCHASE_CREDIT,
    PURCHASE_TICKET
}
