/*
 * Payment client for generic wallets that starts no payment flow and lets a method be added in
 * every case. It reports GENERIC_WALLET as its provider type, though the resolver also maps
 * GENERIC_PAYMENT_PROVIDER to it.
 */
package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger

class GenericWalletPaymentClient : PaymentClient {
    private val logger = ViaLogger.getLogger(GenericWalletPaymentClient::class.java)

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType = PaymentFlowType.NONE

    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean {
        logger.debug("canAddPaymentMethod payment type is $paymentMethodType, so returning true")
        // No check is made on the activity, type or info, so every call returns true.
        return true
    }

    override fun getProviderType(): PaymentProviderType = PaymentProviderType.GENERIC_WALLET
}
