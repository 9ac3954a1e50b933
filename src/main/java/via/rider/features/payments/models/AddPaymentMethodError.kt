/*
 * Holds a failed add of a payment method: the APIError plus lastFour, the init entity, optional
 * info and the PaymentMethodIdentifier.
 */
package via.rider.features.payments.models

import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.infra.frontend.error.APIError

data class AddPaymentMethodError(
    val error: APIError,
    val lastFour: String,
    val paymentMethodForInit: PaymentMethodForInit,
    val paymentMethodInfo: PaymentMethodInfo?,
    val paymentMethodIdentifier: PaymentMethodIdentifier
)
