/*
 * Bridges the error callback of an add-card request into a coroutine: the received APIError is
 * thrown from the point where the caller is suspended.
 */
package via.rider.features.payments.repository

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.AddEditCreditCardResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

internal class AddCreditCardErrorListener(private val continuation: CancellableContinuation<AddEditCreditCardResponse>) :
    ErrorListener {

    override fun onErrorResponse(error: APIError) {
        continuation.resumeWithException(error)
    }
}
