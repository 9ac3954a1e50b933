/*
 * Forwards each non-null payment verification request held in the state flow to the callback.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import via.rider.model.PaymentVerificationRequest
import via.rider.util.coroutines.LifecycleTask

class PaymentVerificationDelegates(
    private val paymentVerificationFlow: StateFlow<PaymentVerificationRequest?>,
    private val onPaymentVerificationRequestCallback: (PaymentVerificationRequest) -> Unit,
) : LifecycleTask {

    override suspend fun execute(scope: CoroutineScope) {
        // StateFlow delivers its current value first and skips equal consecutive values, so an
        // existing request fires at once and a repeated equal request does not fire again; null is
        // ignored.
        paymentVerificationFlow.collect { request ->
            request?.let { onPaymentVerificationRequestCallback(it) }
        }
    }

    override val state: Lifecycle.State = Lifecycle.State.STARTED
}
