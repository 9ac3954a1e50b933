/*
 * Resumes the coroutine suspended in an add-card call with the server's reply, so the callback
 * listener yields an ordinary suspend result.
 */
package via.rider.features.payments.repository

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.AddEditCreditCardResponse
import via.rider.infra.frontend.listeners.ResponseListener

internal class AddCreditCardResponseListener<T>(private val continuation: CancellableContinuation<AddEditCreditCardResponse>) :
    ResponseListener<AddEditCreditCardResponse> {

    fun handleResponse(response: AddEditCreditCardResponse) {
        continuation.resume(response)
    }

    override fun onResponse(response: AddEditCreditCardResponse?) {
        // The response must be non-null; a null one makes this cast throw instead of resuming the
        // caller.
        response as AddEditCreditCardResponse
        handleResponse(response)
    }
}
