/*
 * Turns an API error from a provider-initialisation request into an exception thrown where
 * PaymentRepositoryImpl.initPaymentProvider is suspended.
 */
package via.rider.features.payments.repository

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.request.InitPaymentProviderResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

internal class InitProviderErrorListener(private val continuation: CancellableContinuation<InitPaymentProviderResponse>) :
    ErrorListener {

    override fun onErrorResponse(error: APIError) {
        continuation.resumeWithException(error)
    }
}
