/*
 * IllegalStateException whose message embeds the provider string that found no client.
 */
package via.rider.features.payments.errors

class PaymentClientNotFoundException(paymentProvider: String): IllegalStateException("Payment client not found for $paymentProvider")
