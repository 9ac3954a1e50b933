package via.rider.model.payments

/**
 * The bank account a rider enters to add a SEPA direct-debit payment method: the account holder
 * and the IBAN the mandate is given for.
 */
data class SepaPaymentMethod(
    val accountHolderName: String,
    val iban: String,
)
