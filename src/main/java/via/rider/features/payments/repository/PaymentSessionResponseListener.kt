package via.rider.features.payments.repository

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import via.rider.frontend.response.PaymentSessionResponse
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Resumes the awaiting createPaymentSession call with the typed response, exactly once per
 * request.
 */
internal class PaymentSessionResponseListener(private val continuation: CancellableContinuation<PaymentSessionResponse>) :
    ResponseListener<PaymentSessionResponse> {

    override fun onResponse(response: PaymentSessionResponse?) {
        // A null payload throws here instead of resuming the caller, like the other listeners.
        continuation.resume(response!!)
    }
}
