package via.rider.features.payments.providers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import via.rider.features.payments.errors.PaymentCancelFlowException
import via.rider.features.payments.errors.WebPaymentException
import via.rider.features.payments.repository.WebVerificationRepository
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PurchaseDetails
import via.rider.infra.logging.ViaLogger

/**
 * Pays through a web page of the backend: the verification call returns the page to open, the
 * web payments screen shows it until it reaches the verification's success redirect URL, and hands
 * its outcome back through [deliverResult]. The token the page returns is the nonce of the payment.
 */
class WebPaymentClient(
    private val webPaymentRepository: WebVerificationRepository,
) : PaymentClient {

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType = PaymentFlowType.WEB

    override fun getProviderType(): PaymentProviderType = PaymentProviderType.WEB_PAYMENT_CLIENT

    /** The backend's page takes any method it offers. */
    override suspend fun canAddPaymentMethod(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo,
    ): Boolean = true

    /**
     * Opens the web payment page of [stage] and suspends until it finishes. Null when the page
     * finished without a token (nothing to charge); PaymentCancelFlowException when the rider left
     * it; WebPaymentException when the page could not be opened or reported an error.
     */
    suspend fun createNonce(
        activity: FragmentActivity,
        stage: String,
        requestDetails: Map<String, String>?,
        purchaseDetails: PurchaseDetails?,
    ): NonceDetails? {
        val verification =
            webPaymentRepository.verifyWebPayment(stage, purchaseDetails, requestDetails)
                ?: throw WebPaymentException("no web verification for $stage")
        val url = verification.url ?: throw WebPaymentException("web verification for $stage has no url")
        LOGGER.debug("createNonce: opening web payment page for $stage")

        val pending = CompletableDeferred<WebPaymentOutcome>()
        pendingResult?.cancel()
        pendingResult = pending
        withContext(Dispatchers.Main) {
            val intent =
                Intent()
                    .setClassName(activity, WEB_PAYMENTS_ACTIVITY)
                    .putExtra(EXTRA_URL_TO_LOAD, url)
                    .putExtra(EXTRA_ACTIVITY_TITLE, verification.title)
                    .putExtra(EXTRA_STAGE, stage)
                    .putExtra(EXTRA_REDIRECT_URL, verification.successRedirectUrl)
                    .putExtra(EXTRA_WEBVIEW_TYPE, verification.webViewType)
                    .putStringArrayListExtra(EXTRA_JAVASCRIPT_ALLOWED_DOMAINS, verification.javaScriptAllowedDomains)
            activity.startActivity(intent)
        }
        return when (val outcome = pending.await()) {
            is WebPaymentOutcome.Completed ->
                outcome.result.token?.let { NonceDetails(it, outcome.result.paymentMethodType) }
            is WebPaymentOutcome.Cancelled -> throw PaymentCancelFlowException()
            is WebPaymentOutcome.Failed -> throw WebPaymentException(outcome.error)
        }
    }

    private sealed interface WebPaymentOutcome {
        data class Completed(val result: WebPaymentResult) : WebPaymentOutcome

        data object Cancelled : WebPaymentOutcome

        data class Failed(val error: String?) : WebPaymentOutcome
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(WebPaymentClient::class.java)
        private const val WEB_PAYMENTS_ACTIVITY = "via.rider.activities.WebPaymentsActivity"
        private const val EXTRA_URL_TO_LOAD = "via.rider.activities.BaseWebViewActivity.EXTRA_URL_TO_LOAD"
        private const val EXTRA_ACTIVITY_TITLE = "via.rider.activities.BaseWebViewActivity.EXTRA_ACTIVITY_TITLE"
        private const val EXTRA_REDIRECT_URL = "via.rider.activities.BaseWebViewActivity.EXTRA_REDIRECT_URL"
        private const val EXTRA_STAGE = "via.rider.activities.WebPaymentsActivity.EXTRA_STAGE"
        private const val EXTRA_WEBVIEW_TYPE = "via.rider.activities.BaseWebViewActivity.EXTRA_WEBVIEW_TYPE"
        private const val EXTRA_JAVASCRIPT_ALLOWED_DOMAINS =
            "via.rider.activities.BaseWebViewActivity.EXTRA_JAVASCRIPT_ALLOWED_DOMAINS"

        @Volatile
        private var pendingResult: CompletableDeferred<WebPaymentOutcome>? = null

        /** Called by the web payments screen when its page finished with a result. */
        @JvmStatic
        fun deliverResult(result: WebPaymentResult) {
            pendingResult?.complete(WebPaymentOutcome.Completed(result))
        }

        /** Called by the web payments screen when the rider closed it. */
        @JvmStatic
        fun deliverCancel() {
            pendingResult?.complete(WebPaymentOutcome.Cancelled)
        }

        /** Called by the web payments screen when its page reported an error. */
        @JvmStatic
        fun deliverError(error: String?) {
            pendingResult?.complete(WebPaymentOutcome.Failed(error))
        }
    }
}
