/*
 * Successful edit result: the AddEditCreditCardResponse shared with the add path, plus init and
 * optional info, without lastFour.
 */
package via.rider.features.payments.models

import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.response.AddEditCreditCardResponse

data class EditPaymentMethodResult(
    val response: AddEditCreditCardResponse,
    val paymentMethodForInit: PaymentMethodForInit,
    val paymentMethodInfo: PaymentMethodInfo?,
)
