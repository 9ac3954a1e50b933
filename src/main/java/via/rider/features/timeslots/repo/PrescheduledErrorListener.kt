/*
 * Turns an error callback into a suspended coroutine's outcome: when the request reports an
 * APIError, the waiting caller resumes by throwing that error.
 */
package via.rider.features.timeslots.repo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

class PrescheduledErrorListener(
    private val continuation: Continuation<PrescheduledTimeslotsResponse>
) : ErrorListener {
    override fun onErrorResponse(e: APIError?) {
        continuation.resumeWithException(e!!)
    }
}
