package via.rider.features.payments.delegates

import android.app.Activity

/**
 * Shows a failed payment step to the rider (the screens hold one as `paymentErrorHandler`).
 */
fun interface PaymentErrorHandler {
    fun handlePaymentError(activity: Activity, error: Throwable)
}
