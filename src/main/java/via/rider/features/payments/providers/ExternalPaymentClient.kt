package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger

/**
 * A provider whose own SDK screen collects and charges the method (Stripe v2). The app makes no
 * nonce and opens no session for it. Google Pay is offered only when the device can pay with it;
 * no Google Pay service is reachable here, so it is never offered.
 */
class ExternalPaymentClient(
    private val activity: FragmentActivity,
) : PaymentClient {

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType = PaymentFlowType.NONE

    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean {
        val canAdd =
            when (paymentMethodType) {
                PaymentMethodType.CREDIT_CARD -> true
                PaymentMethodType.GOOGLE_PAY -> isGooglePayReady()
                else -> false
            }
        LOGGER.debug("canAddPaymentMethod for $paymentMethodType is $canAdd")
        return canAdd
    }

    /** Google Pay readiness; without a reachable Google Pay service the answer is no. */
    private fun isGooglePayReady(): Boolean = false

    override fun getProviderType(): PaymentProviderType = PaymentProviderType.STRIPE_V2

    companion object {
        private val LOGGER = ViaLogger.getLogger(ExternalPaymentClient::class.java)
    }
}
