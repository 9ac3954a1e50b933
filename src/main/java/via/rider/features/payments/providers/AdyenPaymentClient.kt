package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import via.rider.components.payment.creditcard.CreditCardInputCallback
import via.rider.fragments.AdyenRedirectFragment
import via.rider.frontend.entity.payment.PaymentClientDataResult
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger
import via.rider.model.payments.PaymentMethodNotSupportedException
import via.rider.model.payments.SepaPaymentMethod
import via.rider.util.JsonUtils

/**
 * Adyen: cards are added on Adyen's page and the app is brought back by a redirect (see
 * AdyenRedirectActivity); the redirect's result goes to the backend, which holds the resulting
 * payment method, so no card nonce is made on the device.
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

    /**
     * Runs the redirect action that the payment session holds for the method's type
     * (AdyenRedirectFragment); the data Adyen returns with the rider back in the app is the nonce.
     */
    override suspend fun getPaymentNonce(
        paymentMethodInfo: PaymentMethodInfo,
        paymentMethodType: PaymentMethodType,
        creditCard: CreditCardInputCallback?,
        activity: FragmentActivity,
        paymentClientDataResult: PaymentClientDataResult?,
        sepaPaymentMethod: SepaPaymentMethod?,
    ): String {
        val action =
            paymentClientDataResult?.paymentAction?.get(paymentMethodType.serverName)
                ?: throw PaymentMethodNotSupportedException()
        return withContext(Dispatchers.Main) { AdyenRedirectFragment.launchRedirect(activity, JsonUtils.toJson(action)) }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(AdyenPaymentClient::class.java)
    }
}
