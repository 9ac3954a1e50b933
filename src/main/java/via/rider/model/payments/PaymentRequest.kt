package via.rider.model.payments

/**
 * What a payment is for: its price in cents (0 when there is nothing to charge).
 */
data class PaymentRequest(
    val priceInCents: Long
)
