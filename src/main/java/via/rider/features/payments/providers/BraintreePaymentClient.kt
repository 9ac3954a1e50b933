/*
 * Turns the Braintree SDK's callback and listener flows (local payment, PayPal vault, card
 * tokenization and 3-D Secure) into suspend functions that each return a nonce string. One
 * BraintreeClient is built at construction and shared by the four feature clients. Each flow
 * registers a listener holding the coroutine continuation before it starts the SDK call, and the
 * nested callback classes later resume that continuation with the nonce or an exception. The
 * PaymentClient and NonceProvider overrides choose a flow by PaymentMethodType, and verifyWith3ds
 * wraps the 3-D Secure flow with analytics logging.
 */
package via.rider.features.payments.providers

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.Card
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.LocalPaymentClient
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.LocalPaymentRequest
import com.braintreepayments.api.LocalPaymentStartCallback
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.CardTokenizeCallback
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.LocalPaymentNonce
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.LocalPaymentListener
import com.braintreepayments.api.ThreeDSecureListener
import com.braintreepayments.api.ThreeDSecureResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.components.payment.creditcard.CreditCardInputCallback
import via.rider.features.payments.errors.PaymentCancelFlowException
import via.rider.frontend.entity.payment.PaymentClientDataResult
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.infra.logging.ViaLogger
import via.rider.model.payments.NonceCreationException
import via.rider.model.payments.PaymentMethodNotSupportedException
import via.rider.model.payments.PaymentRequest
import via.rider.model.payments.SepaPaymentMethod
import via.rider.model.payments.TechnicalIssueException
import via.rider.model.payments.ThreeDsAnalyticsLogger
import via.rider.util.ProfileUtils

class BraintreePaymentClient(
    activity: FragmentActivity,
    clientTokenProvider: ClientTokenProvider,
    suffix: BraintreeRedirectSuffix?
): PaymentClient, NonceProvider {

    /**
     * Uses the three-argument constructor only when a suffix is given and RedirectContainer.get
     * returns a value for it; if either is null, the plain two-argument client is built instead.
     */
    private var braintreeClient = suffix
        ?.let {
            RedirectContainer.get(activity, it)
        }
        ?.let {
            BraintreeClient(activity, clientTokenProvider, it)
        } ?: BraintreeClient(activity, clientTokenProvider)
    /**
     * ThreeDSecureVerifyCallback reaches this field through its client reference, so the second
     * verification step runs on the same instance whose listener get3dSecureNonce registered.
     */
    private var threeDSecureClient: ThreeDSecureClient = ThreeDSecureClient(activity, braintreeClient)
    private val payPalClient: PayPalClient = PayPalClient(activity, braintreeClient)
    private val cardClient: CardClient = CardClient(braintreeClient)
    private val localPaymentClient: LocalPaymentClient = LocalPaymentClient(activity, braintreeClient)

    /**
     * Local payment flow for NRCC; the nonce arrives through LocalPaymentCallback, not through the
     * return value of startPayment.
     */
    private suspend fun requestDebitCardNonce(
        activity: FragmentActivity,
        parameters: PaymentClientDataResult
    ): String {
        // considering 0 amount as not failure
        if (!TextUtils.isEmpty(parameters.amount) && parameters.amount.toDouble() <= 0) {
            LOGGER.info("getDebitCardNonce: amount is ${parameters.amount} skipping LocalPaymentRequest")
            return parameters.nonce ?: ""
        }

        LOGGER.debug("getDebitCardNonce start")

        // An empty amount passes the check above but is rejected here, together with a missing
        // currency or payment type, before any SDK call is made.
        return suspendCancellableCoroutine { continuation ->
            if (TextUtils.isEmpty(parameters.amount)
                || TextUtils.isEmpty(parameters.currencyName)
                || TextUtils.isEmpty(parameters.paymentType)) {
                continuation.resumeWithException(TechnicalIssueException())
                return@suspendCancellableCoroutine
            }

            LOGGER.debug("getDebitCardNonce, request payment with Braintree")
            val request = LocalPaymentRequest().apply {
                paymentType = parameters.paymentType
                amount = parameters.amount
                currencyCode = parameters.currencyName
            }
            // The listener has to be set before startPayment, because the outcome of
            // approvePayment is delivered only to this listener.
            localPaymentClient.setListener(LocalPaymentCallback(continuation))
            localPaymentClient.startPayment(
                request,
                (LocalPaymentStartCallback { result, error ->
                    LOGGER.debug("getDebitCardNonce approvePayment start")
                    if (result != null) {
                        localPaymentClient.approvePayment(activity, result)
                    } else {
                        // With no start result, the SDK error is passed on, or a generic exception
                        // when the SDK supplied neither value.
                        continuation.resumeWithException(error ?: Exception("localPaymentResult is null"))
                    }
                }))
        }
    }

    /**
     * PayPal vault flow: tokenizePayPalAccount returns nothing directly, and PayPalCallback
     * resumes the continuation with the account nonce or a wrapped failure.
     */
    private suspend fun requestPayPalNonce(activity: FragmentActivity): String {
        return suspendCancellableCoroutine { continuation ->
            val request = PayPalVaultRequest().apply {
                shouldOfferCredit = false
                billingAgreementDescription = ""
            }

            payPalClient.setListener(PayPalCallback(continuation))
            LOGGER.debug("getPaypalNonce, request billing agreement with Braintree")
            payPalClient.tokenizePayPalAccount(activity, request)
        }
    }

    private suspend fun get3dSecureNonce(activity: FragmentActivity,
                                         paymentNonce: String,
                                         paymentAction: PaymentAction,
                                         amount: String,
                                         threeDsAnalyticsLogger: ThreeDsAnalyticsLogger
    ): String {
        // Not cancellable, unlike the other flows; the same continuation goes to both the listener
        // and the verify callback, because the result can come from either stage.
        return suspendCoroutine { continuation ->
            val threeDSecureRequest = RedirectContainer.createThreeDSecureRequest(paymentNonce, amount)

            LOGGER.debug("get3dSecureNonce, request billing agreement with Braintree")
            threeDSecureClient.setListener(ThreeDSecureCallback(continuation, this, paymentAction))
            threeDSecureClient.performVerification(activity, threeDSecureRequest,
                ThreeDSecureVerifyCallback(
                    threeDsAnalyticsLogger,
                    this,
                    activity,
                    threeDSecureRequest,
                    paymentAction,
                    continuation
                )
            )
        }
    }

    /**
     * Builds a Card from the user's input and tokenizes it; CardNonceCallback turns the callback
     * result into the returned nonce or an exception.
     */
    private suspend fun getCreditCardNonce(creditCard: CreditCardInputCallback) : String {
        return suspendCancellableCoroutine { continuation ->
            LOGGER.debug("getCreditCardNonce, tokenize credit card with Braintree")
            val card = Card().apply {
                number = creditCard.cardNumber.rawNumber
                expirationMonth = creditCard.expiryDate.month
                expirationYear = creditCard.expiryDate.year
                // The cvv and zipCode values are turned into strings with toString before they are
                // set on the card.
                cvv = creditCard.cvv.toString()
                postalCode = creditCard.zipCode.toString()
            }

            cardClient.tokenize(card, CardNonceCallback(continuation))
        }
    }

    /**
     * Logs start, amount and client token, then runs 3-D Secure only for a positive amount; a user
     * cancellation becomes PaymentCancelFlowException, and other exceptions propagate without a
     * logResult call.
     */
    override suspend fun verifyWith3ds(
        activity: FragmentActivity,
        nonce: String,
        paymentClientDataResult: PaymentClientDataResult,
        paymentAction: PaymentAction,
        purchaseId: String?,
        paymentMethodType: PaymentMethodType?
    ): String {
        val amount = paymentClientDataResult.amount
        val threeDsAnalyticsLogger = createThreeDsAnalyticsLogger(
            paymentAction,
            purchaseId,
            PaymentProviderType.BRAINTREE,
            paymentMethodType
        )
        threeDsAnalyticsLogger.setAmount(amount)
        threeDsAnalyticsLogger.setClientToken(paymentClientDataResult.clientToken)
        threeDsAnalyticsLogger.logStart()
        // The amount must be non-null or the !! throws; "0.00" parses to 0.0 and skips
        // verification, returning the input nonce unchanged, while "12.50" goes on. "NaN" also
        // skips, because NaN > 0 is false.
        if (!(amount!!.toDouble() > 0)) {
            LOGGER.info("verifyWith3ds: amount is $amount skipping 3ds verification")
            threeDsAnalyticsLogger.logResult(null, Exception("amount is 0"))
            return nonce
        }
        LOGGER.info("verifyWith3ds: amount is $amount performing 3ds verification")
        threeDsAnalyticsLogger.logVerificationStart()
        try {
            val threeDsNonce = get3dSecureNonce(activity, nonce, paymentAction, amount, threeDsAnalyticsLogger)
            threeDsAnalyticsLogger.logResult(threeDsNonce, null)
            return threeDsNonce
        } catch (e: UserCanceledException) {
            threeDsAnalyticsLogger.logResult(null, e)
            throw PaymentCancelFlowException()
        }
    }

    /**
     * Only NRCC is accepted through this entry point; every other type, null included, throws
     * PaymentMethodNotSupportedException.
     */
    override suspend fun requestPaymentNonce(
        activity: FragmentActivity,
        paymentRequest: PaymentRequest,
        paymentMethodType: PaymentMethodType?,
        paymentClientDataResult: PaymentClientDataResult
    ): String {
        LOGGER.debug("requestPaymentNonce start")
        if (PaymentMethodType.NRCC != paymentMethodType) {
            LOGGER.debug("requestPaymentNonce, payment type is not supported")
            throw PaymentMethodNotSupportedException()
        }
        LOGGER.debug("requestPaymentNonce, payment type is NRCC")
        return requestDebitCardNonce(activity, paymentClientDataResult)
    }

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType {
        return when (paymentMethodType) {
            // PayPal and credit card use the nonce flow; NRCC and all other types, null included,
            // map to NONE here.
            PaymentMethodType.PAYPAL, PaymentMethodType.CREDIT_CARD -> PaymentFlowType.NONCE
            else -> PaymentFlowType.NONE
        }
    }

    override suspend fun requiresCreditCardInput(paymentMethodType: PaymentMethodType): Boolean {
        return PaymentMethodType.CREDIT_CARD == paymentMethodType
    }

    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo
    ): Boolean {
        val canAdd = when (paymentMethodType) {
            PaymentMethodType.PAYPAL, PaymentMethodType.CREDIT_CARD -> true
            // NRCC can be added only while the profile has no payment method of that type, so at
            // most one is added through this check.
            PaymentMethodType.NRCC -> !ProfileUtils.hasPaymentMethod(paymentMethodType)
            else -> false
        }
        LOGGER.debug("canAddPaymentMethod for $paymentMethodType is $canAdd")
        return canAdd
    }

    override suspend fun getPaymentNonce(
        paymentMethodInfo: PaymentMethodInfo,
        paymentMethodType: PaymentMethodType,
        creditCard: CreditCardInputCallback?,
        activity: FragmentActivity,
        paymentClientDataResult: PaymentClientDataResult?,
        sepaPaymentMethod: SepaPaymentMethod?
    ): String {
        LOGGER.debug("getPaymentNonce called, paymentMethodType = $paymentMethodType")
        // PayPal is handled first and needs no card input; a credit card needs a non-null
        // creditCard, and any other combination throws.
        if (paymentMethodType == PaymentMethodType.PAYPAL) {
            return requestPayPalNonce(activity)
        }
        if (paymentMethodType != PaymentMethodType.CREDIT_CARD || creditCard == null) {
            throw PaymentMethodNotSupportedException()
        }
        return getCreditCardNonce(creditCard)
    }

    override fun getProviderType(): PaymentProviderType {
        return PaymentProviderType.BRAINTREE
    }

    /**
     * Passes the SDK error through unchanged, unlike PayPalCallback, which wraps its error.
     */
    class LocalPaymentCallback(private val continuation: CancellableContinuation<String>) : LocalPaymentListener {

        override fun onLocalPaymentFailure(error: Exception) {
            continuation.resumeWithException(error)
        }

        override fun onLocalPaymentSuccess(nonce: LocalPaymentNonce) {
            continuation.resume(nonce.string)
        }
    }

    class PayPalCallback(private val continuation: CancellableContinuation<String>) : PayPalListener {
        override fun onPayPalSuccess(result: PayPalAccountNonce) {
            continuation.resume(result.string)
        }

        override fun onPayPalFailure(error: Exception) {
            // The failure is wrapped in NonceCreationException with the code -1.
            continuation.resumeWithException(NonceCreationException(error, -1))
        }
    }

    /**
     * Logs the SDK error and resumes with a generic exception, so callers see "client.tokenize
     * failed" instead of the original error.
     */
    private class CardNonceCallback(private val continuation: CancellableContinuation<String>) : CardTokenizeCallback {
        override fun onResult(cardNonce: CardNonce?, error: Exception?) {
            if (error != null) {
                LOGGER.warning("getCreditCardNonce fails", error)
                continuation.resumeWithException(Exception("client.tokenize failed"))
            } else if (cardNonce == null) {
                continuation.resumeWithException(Exception("cardNonce is null"))
            } else {
                continuation.resume(cardNonce.string)
            }
        }
    }

    /**
     * First 3-D Secure stage: receives the lookup result from performVerification and either hands
     * it to continuePerformVerification or fails the continuation.
     */
    private class ThreeDSecureVerifyCallback(
        private val threeDsAnalyticsLogger: ThreeDsAnalyticsLogger,
        private val client: BraintreePaymentClient,
        private val activity: FragmentActivity,
        private val threeDSecureRequest: ThreeDSecureRequest,
        private val action: PaymentAction,
        private val continuation: Continuation<String>
    ) : ThreeDSecureResultCallback {
        override fun onResult(threeDSecureResult: ThreeDSecureResult?, error: Exception?) {
            // Counts as needed only when liability shift is possible; a missing result, card or
            // info yields false.
            val isThreedSecureNeeded = threeDSecureResult?.tokenizedCard?.threeDSecureInfo?.isLiabilityShiftPossible ?: false
            LOGGER.debug("get3dSecureNonce, threeDsNeeded=$isThreedSecureNeeded, result=$threeDSecureResult")
            threeDsAnalyticsLogger.setThreeDsNeeded(isThreedSecureNeeded)

            // A non-null result always continues verification, even when an error is also present;
            // when both values are null, this callback does not resume the continuation.
            if (threeDSecureResult != null) {
                client.threeDSecureClient.continuePerformVerification(activity, threeDSecureRequest, threeDSecureResult)
            } else if (error != null) {
                PaymentErrorReporter.reportError(client, error, PaymentProviderType.BRAINTREE, action)
                continuation.resumeWithException(error)
            }
        }
    }

    /**
     * Final 3-D Secure stage: the listener registered in get3dSecureNonce, resumed with the
     * tokenized card's nonce after the user finishes the challenge.
     */
    class ThreeDSecureCallback(
        private val continuation: Continuation<String>,
        private val client: BraintreePaymentClient,
        private val action: PaymentAction
    ) : ThreeDSecureListener {
        override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {

            // A success without a tokenized card is still treated as a failure.
            val tokenizedCard = threeDSecureResult.tokenizedCard
            if (tokenizedCard != null) {
                continuation.resume(tokenizedCard.string)
            } else {
                continuation.resumeWithException(Exception("tokenizedCard is null"))
            }
        }

        override fun onThreeDSecureFailure(error: Exception) {
            // The failure is reported before the continuation is resumed, the same way as in the
            // first stage.
            PaymentErrorReporter.reportError(client, error, PaymentProviderType.BRAINTREE, action)
            continuation.resumeWithException(error)
        }
    }

    companion object {
        /**
         * Shared by the outer class and its nested callback classes.
         */
        private val LOGGER = ViaLogger.getLogger(BraintreePaymentClient::class.java)
    }
}
