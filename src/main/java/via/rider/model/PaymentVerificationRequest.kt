/*
 * Bundles a payment request, its action, the purchase id and a prebooking flag into one immutable
 * value.
 */
package via.rider.model

import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.model.payments.PaymentRequest

data class PaymentVerificationRequest(
    val paymentRequest: PaymentRequest,
    val paymentAction: PaymentAction,
    val purchaseId: String,
    val isPrebooking: Boolean
)
