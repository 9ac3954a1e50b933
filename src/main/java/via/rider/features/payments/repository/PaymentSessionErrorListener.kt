/*
 * Fails the suspended payment-session call by throwing the received API error where the caller
 * awaits the session response.
 */
package via.rider.features.payments.repository

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.PaymentSessionResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

internal class PaymentSessionErrorListener (private val continuation: CancellableContinuation<PaymentSessionResponse>) :
    ErrorListener {

    /**
     * A null error makes the !! throw NullPointerException here instead of resuming.
     */
    override fun onErrorResponse(error: APIError?) {
        continuation.resumeWithException(error!!)
    }
}
