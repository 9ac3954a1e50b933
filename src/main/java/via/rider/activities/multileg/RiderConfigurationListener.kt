/*
 * Turns a callback-based rider configuration request into a resumed coroutine by completing its
 * continuation with Unit.
 */
package via.rider.activities.multileg

import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.frontend.listeners.ResponseListener

/** Resumes the waiting coroutine once the rider configuration response arrives. */
internal class RiderConfigurationListener<T>(
    private val continuation: CancellableContinuation<Unit>
) : ResponseListener<GetRiderConfigurationResponse> {

    /**
     * The response body is not read, because only its arrival matters.
     */
    override fun onResponse(response: GetRiderConfigurationResponse) {
        // The isActive check skips resuming a continuation that was already cancelled or
        // completed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
