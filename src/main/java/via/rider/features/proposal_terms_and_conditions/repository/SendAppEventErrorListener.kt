/*
 * Turns a failed app-event request into a failed Result for the waiting coroutine.
 */
package via.rider.features.proposal_terms_and_conditions.repository

import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.SendAppEventResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

class SendAppEventErrorListener(
    private val continuation: CancellableContinuation<Result<SendAppEventResponse>>,
) : ErrorListener {
    override fun onErrorResponse(error: APIError?) {
        // The isActive check skips a continuation that is already resumed or cancelled, so it is
        // never resumed twice.
        if (error != null && continuation.isActive) continuation.resume(Result.failure(error))
    }
}
