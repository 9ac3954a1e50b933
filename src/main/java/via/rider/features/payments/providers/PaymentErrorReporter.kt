/*
 * Reports payment provider failures as response error events keyed by provider and action. The
 * extension builds the key, and the object gives callback code a static entry point to the same
 * logic.
 */
package via.rider.features.payments.providers

import via.rider.features.common.analytics.ResponseErrorEvent
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction

/** Extension function to report payment provider errors */
fun PaymentClient.reportError(
    error: Throwable,
    paymentProviderType: PaymentProviderType,
    paymentAction: PaymentAction,
) {
    ResponseErrorEvent.ResponseErrorEventFactory.createFromThrowable(
        "${paymentProviderType.providerName}://${paymentAction.toValue()}",
        error,
    )
}

/** Java-style entry to [reportError], as the Braintree callbacks call it. */
object PaymentErrorReporter {
    @JvmStatic
    fun reportError(
        client: PaymentClient,
        error: Throwable,
        paymentProviderType: PaymentProviderType,
        paymentAction: PaymentAction,
    ) = client.reportError(error, paymentProviderType, paymentAction)
}
