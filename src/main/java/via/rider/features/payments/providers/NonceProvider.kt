/*
 * Contract for turning a nonce and provider client data into a String for a given payment action.
 * It suspends so implementations can do asynchronous work, and the purchase id and method type
 * default to null.
 */
package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentClientDataResult
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.purchase.PaymentAction

interface NonceProvider {
    suspend fun createNonce(
        activity: FragmentActivity,
        nonce: String,
        paymentClientDataResult: PaymentClientDataResult,
        paymentAction: PaymentAction,
        purchaseId: String? = null,
        paymentMethodType: PaymentMethodType? = null,
    ): String
}
