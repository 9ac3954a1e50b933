/*
 * Turns an app-event response into a successful Result for the waiting coroutine. onResponse only
 * delegates to handleResponse, which does the resuming.
 */
package via.rider.features.proposal_terms_and_conditions.repository

import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.SendAppEventResponse
import via.rider.infra.frontend.listeners.ResponseListener

class SendAppEventResponseListener(private val continuation: CancellableContinuation<Result<SendAppEventResponse>>) : ResponseListener<SendAppEventResponse> {
    override fun onResponse(response: SendAppEventResponse?) = handleResponse(response)
    fun handleResponse(response: SendAppEventResponse?) {
        // A null response leaves the continuation untouched. The isActive check also blocks a
        // second resume.
        if (response != null && continuation.isActive) continuation.resume(Result.success(response))
    }
}
