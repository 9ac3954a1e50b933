/*
 * Success counterpart of AddPaymentMethodError: holds the AddEditCreditCardResponse in place of
 * the error and carries no PaymentMethodIdentifier.
 */
package via.rider.features.payments.models

import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.response.AddEditCreditCardResponse

data class AddPaymentMethodResult(
    val response: AddEditCreditCardResponse,
    val lastFour: String,
    val paymentMethodForInit: PaymentMethodForInit,
    val paymentMethodInfo: PaymentMethodInfo?,
)
