package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.components.payment.creditcard.CreditCardInputCallback
import via.rider.features.payments.models.GooglePayUnavailableReason
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentClientDataResult
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderClientData
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.model.payments.PaymentMethodNotSupportedException
import via.rider.model.payments.PaymentRequest
import via.rider.model.payments.SepaPaymentMethod
import via.rider.model.payments.ThreeDsAnalyticsLogger

/**
 * One payment provider (Braintree, Adyen, a web page, ...). Only the flow type and the provider
 * type are required; every other step has a default that suits a provider without it: nothing can
 * be added, no card input, no nonce (PaymentMethodNotSupportedException) and no 3DS step.
 */
interface PaymentClient : NonceProvider {

    fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType

    fun getProviderType(): PaymentProviderType

    /** Whether a method of this type, already on the profile, can be used with this provider. */
    suspend fun isAvailable(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean = canAddPaymentMethod(activity, paymentMethodType, paymentMethodInfo)

    /** Whether a method of this type can be added through this provider. */
    suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean = false

    suspend fun requiresCreditCardInput(paymentMethodType: PaymentMethodType): Boolean = false

    /** Why Google Pay cannot be offered through this provider; null when nothing is known to stop it. */
    fun getGooglePayUnavailableReason(): GooglePayUnavailableReason? = null

    /** The data the backend needs to open a payment session with this provider. */
    fun getProviderClientData(email: String?): PaymentProviderClientData = PaymentProviderClientData(email, null, null)

    /** Makes the nonce of a new payment method (card, PayPal, ...). */
    suspend fun getPaymentNonce(
        paymentMethodInfo: PaymentMethodInfo,
        paymentMethodType: PaymentMethodType,
        creditCard: CreditCardInputCallback?,
        activity: FragmentActivity,
        paymentClientDataResult: PaymentClientDataResult?,
        sepaPaymentMethod: SepaPaymentMethod?,
    ): String = throw PaymentMethodNotSupportedException()

    /** Makes the nonce of a one-off payment of the session in paymentClientDataResult. */
    suspend fun requestPaymentNonce(
        activity: FragmentActivity,
        paymentRequest: PaymentRequest,
        paymentMethodType: PaymentMethodType?,
        paymentClientDataResult: PaymentClientDataResult,
    ): String = throw PaymentMethodNotSupportedException()

    /** Runs the 3DS challenge on a nonce; a provider without 3DS returns the nonce unchanged. */
    suspend fun verifyWith3ds(
        activity: FragmentActivity,
        nonce: String,
        paymentClientDataResult: PaymentClientDataResult,
        paymentAction: PaymentAction,
        purchaseId: String?,
        paymentMethodType: PaymentMethodType?,
    ): String = nonce

    /** A logger for the steps of one 3DS verification of this provider. */
    fun createThreeDsAnalyticsLogger(
        paymentAction: PaymentAction?,
        purchaseId: String?,
        paymentProviderType: PaymentProviderType?,
        paymentMethodType: PaymentMethodType?,
    ): ThreeDsAnalyticsLogger = ThreeDsAnalyticsLogger(paymentAction, purchaseId, paymentProviderType, paymentMethodType)

    override suspend fun createNonce(
        activity: FragmentActivity,
        nonce: String,
        paymentClientDataResult: PaymentClientDataResult,
        paymentAction: PaymentAction,
        purchaseId: String?,
        paymentMethodType: PaymentMethodType?,
    ): String = verifyWith3ds(activity, nonce, paymentClientDataResult, paymentAction, purchaseId, paymentMethodType)

    /**
     * Finishes a payment whose session is open: the session's nonce (or, without one, a nonce
     * requested from the provider) goes through the 3DS step and is returned with the method type.
     */
    suspend fun processPayment(
        activity: FragmentActivity,
        paymentClientsContainer: PaymentClientResolver,
        paymentRequest: PaymentRequest,
        paymentMethodType: PaymentMethodType?,
        paymentAction: PaymentAction,
        paymentClientDataResult: PaymentClientDataResult,
        purchaseId: String?,
        paymentProviderType: PaymentProviderType?,
    ): NonceDetails? {
        val sessionNonce =
            paymentClientDataResult.nonce
                ?: requestPaymentNonce(activity, paymentRequest, paymentMethodType, paymentClientDataResult)
        val nonce =
            createNonce(activity, sessionNonce, paymentClientDataResult, paymentAction, purchaseId, paymentMethodType)
        return NonceDetails(nonce, paymentMethodType)
    }
}
