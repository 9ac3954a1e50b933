/*
 * Resumes the suspended provider-initialisation call with the server's reply, turning the callback
 * into a suspend result.
 */
package via.rider.features.payments.repository

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.request.InitPaymentProviderResponse
import via.rider.infra.frontend.listeners.ResponseListener

internal class InitProviderResponseListener<T>(private val continuation: CancellableContinuation<InitPaymentProviderResponse>) :
    ResponseListener<InitPaymentProviderResponse?> {

    fun handleResponse(response: InitPaymentProviderResponse) {
        continuation.resume(response)
    }

    override fun onResponse(response: InitPaymentProviderResponse?) {
        // The listener's type argument allows null, but this cast still requires a non-null
        // response and throws on null.
        response as InitPaymentProviderResponse
        handleResponse(response)
    }
}
