/*
 * Builds the payment validation check event under operational consent, logging the action, method
 * type, client and server payment providers, amount and transaction id, each passed as a nullable
 * string straight to addParameter.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

/**
 * Event logs the payment validation check
 */
class PaymentValidationCheckEvent(
        paymentAction: String?,
        paymentMethodType: String?,
        paymentProviderType: String?,
        paymentServerProviderType: String?,
        amount: String?,
        transactionId: String?
):BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {

    override fun getName(): String = "payment_validation_check"

    init {
        addParameter("action",paymentAction)
        addParameter("pm_type",paymentMethodType)
        // The client-side provider and the server provider are logged under separate keys,
        // payment_provider and server_payment_provider.
        addParameter("payment_provider",paymentProviderType)
        addParameter("server_payment_provider",paymentServerProviderType)
        addParameter("amount",amount)
        addParameter("transaction_id",transactionId)
    }
}
