/*
 * Turns a success callback into a suspended coroutine's outcome by resuming the waiting caller
 * with the timeslots response; it is paired with PrescheduledErrorListener on one continuation.
 */
package via.rider.features.timeslots.repo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.rider.infra.frontend.listeners.ResponseListener

class PrescheduledResponseListener(
    private val continuation: Continuation<PrescheduledTimeslotsResponse>
) : ResponseListener<PrescheduledTimeslotsResponse> {
    override fun onResponse(response: PrescheduledTimeslotsResponse) {
        continuation.resume(response)
    }
}
