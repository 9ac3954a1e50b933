package via.rider.components.details

import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.TravelReasonResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting continuation with the API error when the request fails.
 * @property continuation
 */
internal class ContinuationErrorListener(
  private val continuation: CancellableContinuation<TravelReasonResponse>
) : ErrorListener {
  /**
   * The suspended caller, such as fetchTravelReasons, receives this APIError as a thrown
   * exception.
   */
  override fun onErrorResponse(error: APIError) {
    continuation.resumeWithException(error)
  }
}
