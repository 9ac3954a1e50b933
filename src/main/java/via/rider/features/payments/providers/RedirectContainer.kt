package via.rider.features.payments.providers

import android.content.Context
import com.braintreepayments.api.ThreeDSecureRequest

/** Braintree redirect and 3DS request helpers shared by the Braintree clients. */
object RedirectContainer {

    /**
     * The return URL scheme for this suffix: "<package>.<suffix>.braintree". Null without a
     * package name.
     */
    @JvmStatic
    fun get(context: Context, suffix: BraintreeRedirectSuffix): String? =
        context.packageName?.takeIf { it.isNotEmpty() }?.let { "$it.${suffix.suffix}.braintree" }

    /** A 3DS 2 verification request for the nonce and amount of the payment. */
    @JvmStatic
    fun createThreeDSecureRequest(nonce: String, amount: String): ThreeDSecureRequest =
        ThreeDSecureRequest().apply {
            this.nonce = nonce
            this.amount = amount
            versionRequested = ThreeDSecureRequest.VERSION_2
        }
}
