package via.rider.components.payment.creditcard

/**
 * What the credit-card form hands to a payment client when the rider submits a card: the number, the
 * expiry date, the CVV and the postal code as entered.
 */
interface CreditCardInputCallback {
    val cardNumber: CardNumber
    val expiryDate: ExpiryDate
    val cvv: CharSequence
    val zipCode: CharSequence

    /** The card number field; [rawNumber] is the number without the display spacing. */
    interface CardNumber : CreditCardField {
        val rawNumber: String
    }

    /** The expiry date field, split into its two-digit month and its year. */
    interface ExpiryDate : CreditCardField {
        val month: String
        val year: String
    }
}
