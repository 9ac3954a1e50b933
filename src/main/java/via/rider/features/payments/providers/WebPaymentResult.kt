/*
 * Pairs a token, if any, with the payment method type it concerns.
 */
package via.rider.features.payments.providers

import via.rider.frontend.entity.payment.PaymentMethodType

data class WebPaymentResult(
    val token: String?,
    val paymentMethodType: PaymentMethodType?,
)
