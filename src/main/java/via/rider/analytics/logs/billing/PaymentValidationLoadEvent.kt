/*
 * Builds the payment validation load event under operational consent; it uses the check event's
 * keys and adds whether validation should run and the payment session id.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class PaymentValidationLoadEvent(
    paymentAction: String?,
    paymentMethodType: String?,
    paymentProviderType: String?,
    paymentServerProviderType: String?,
    amount: String?,
    shouldValidate: Boolean,
    transactionId: String?,
    paymentSessionId: String?,
):BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName(): String = "payment_validation_load"

    init {
        addParameter("action",paymentAction)
        addParameter("pm_type",paymentMethodType)
        addParameter("payment_provider",paymentProviderType)
        addParameter("server_payment_provider",paymentServerProviderType)
        addParameter("amount",amount)
        // The flag is logged as "Yes" or "No", the same convention the cancellation events use for
        // their boolean flags, rather than true or false.
        addParameter("should_validate",if(shouldValidate) "Yes" else "No")
        addParameter("transaction_id",transactionId)
        addParameter("payment_session_id",paymentSessionId)
    }
}
