package via.rider.activities.multileg

import kotlinx.coroutines.CancellableContinuation
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener

/** Resumes the waiting coroutine on error as well, so the caller is not left
 *  suspended. */
internal class ErrorResponseListener(
    private val continuation: CancellableContinuation<Unit>
) : ErrorListener {

    override fun onErrorResponse(aPIError: APIError?) {
        if (continuation.isActive) {
            // Resumes with success, not failure, so the caller goes on as after a normal response
            // and never sees the error.
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
