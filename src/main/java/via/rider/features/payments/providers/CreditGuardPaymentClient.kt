/*
 * Describes CreditGuard's support: it handles credit cards only, as a web flow, and nothing else.
 * It overrides no nonce or 3DS step, so the PaymentClient defaults apply: getPaymentNonce throws
 * PaymentMethodNotSupportedException and verifyWith3ds returns its input.
 */
package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger

/** CreditGuard: cards are entered on CreditGuard's web page, so the flow is a web one. */
class CreditGuardPaymentClient : PaymentClient {

    /**
     * A null type and any non-card type give NONE.
     */
    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType =
        when (paymentMethodType) {
            PaymentMethodType.CREDIT_CARD -> PaymentFlowType.WEB
            else -> PaymentFlowType.NONE
        }

    /**
     * This check mirrors the flow type. isAvailable defaults to it, so only cards count as usable
     * too.
     */
    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean {
        val canAdd = paymentMethodType == PaymentMethodType.CREDIT_CARD
        LOGGER.debug("canAddPaymentMethod for $paymentMethodType is $canAdd")
        return canAdd
    }

    override fun getProviderType(): PaymentProviderType = PaymentProviderType.CREDIT_GUARD

    companion object {
        private val LOGGER = ViaLogger.getLogger(CreditGuardPaymentClient::class.java)
    }
}
