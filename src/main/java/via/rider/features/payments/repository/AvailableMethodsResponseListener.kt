package via.rider.features.payments.repository

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.GetAvailablePaymentMethodsResponse
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Resumes the awaiting getAvailablePaymentMethods call with the typed response, exactly once per
 * request.
 */
internal class AvailableMethodsResponseListener(private val continuation: CancellableContinuation<GetAvailablePaymentMethodsResponse>) :
    ResponseListener<GetAvailablePaymentMethodsResponse> {

    override fun onResponse(response: GetAvailablePaymentMethodsResponse?) {
        // A null payload throws here instead of resuming the caller, like the other listeners.
        continuation.resume(response!!)
    }
}
