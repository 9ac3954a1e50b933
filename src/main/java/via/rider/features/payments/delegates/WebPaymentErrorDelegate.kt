package via.rider.features.payments.delegates

import android.app.Activity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import via.rider.features.payments.errors.PaymentCancelFlowException
import via.rider.util.coroutines.LifecycleTask

/**
 * Collects the errors of a web payment flow while the screen is started: the progress is hidden
 * for every error, and all but a rider's own cancel are handed to [paymentErrorHandler].
 */
class WebPaymentErrorDelegate(
    private val activity: Activity,
    private val errorFlow: Flow<Throwable>,
    private val paymentErrorHandler: PaymentErrorHandler,
    private val onProgressChanged: (Boolean) -> Unit,
) : LifecycleTask {

    override val state: Lifecycle.State = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        errorFlow.collect { error ->
            onProgressChanged(false)
            if (error !is PaymentCancelFlowException) {
                paymentErrorHandler.handlePaymentError(activity, error)
            }
        }
    }
}
