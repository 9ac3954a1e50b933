/*
 * Fails the suspended available-methods lookup by throwing the received API error from the
 * caller's suspension point.
 */
package via.rider.features.payments.repository

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.GetAvailablePaymentMethodsResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

internal class AvailableMethodsErrorListener(private val continuation: CancellableContinuation<GetAvailablePaymentMethodsResponse>) :
    ErrorListener {

    /**
     * A null error makes the !! throw NullPointerException here instead of resuming.
     */
    override fun onErrorResponse(error: APIError?) {
        continuation.resumeWithException(error!!)
    }
}
