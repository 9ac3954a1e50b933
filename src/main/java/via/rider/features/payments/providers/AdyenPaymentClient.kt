package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger

/**
 * Adyen: cards are added on Adyen's page and the app is brought back by a redirect (see
 * AdyenRedirectActivity); the backend holds the resulting payment method, so no nonce is made
 * on the device.
 */
class AdyenPaymentClient : PaymentClient {

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType =
        when (paymentMethodType) {
            PaymentMethodType.CREDIT_CARD -> PaymentFlowType.REDIRECT
            else -> PaymentFlowType.NONE
        }

    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean {
        val canAdd = paymentMethodType == PaymentMethodType.CREDIT_CARD
        LOGGER.debug("canAddPaymentMethod for $paymentMethodType is $canAdd")
        return canAdd
    }

    override fun getProviderType(): PaymentProviderType = PaymentProviderType.ADYEN

    companion object {
        private val LOGGER = ViaLogger.getLogger(AdyenPaymentClient::class.java)
    }
}
