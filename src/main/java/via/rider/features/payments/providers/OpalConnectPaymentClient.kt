/*
 * Payment client for Opal Connect that starts no payment flow of its own. It allows a method to be
 * added only for wallets, and only when the rider's profile does not already hold a wallet, so at
 * most one can be added.
 */
package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger
import via.rider.util.ProfileUtils

class OpalConnectPaymentClient : PaymentClient {
    companion object {
        private val logger = ViaLogger.getLogger(OpalConnectPaymentClient::class.java)
    }

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType = PaymentFlowType.NONE

    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean {
        // Short-circuit order matters: for a null or non-WALLET type the profile is never queried.
        // For example, WALLET with none saved gives true, WALLET already saved gives false, and
        // any other type gives false.
        val canAdd = paymentMethodType == PaymentMethodType.WALLET && !ProfileUtils.hasPaymentMethodType(paymentMethodType)
        logger.debug("canAddPaymentMethod for $paymentMethodType is $canAdd")
        return canAdd
    }

    override fun getProviderType(): PaymentProviderType = PaymentProviderType.OPAL_CONNECT
}
