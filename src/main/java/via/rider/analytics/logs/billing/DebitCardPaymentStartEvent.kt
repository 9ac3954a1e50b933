/*
 * Start event for a debit card payment, logging the action, purchase id (under the transaction_id
 * key), flow type, provider and amount.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent

class DebitCardPaymentStartEvent(
    paymentAction: String?,
    purchaseId: String?,
    isWebFlowType: Boolean,
    paymentProviderType: String?,
    amount: String?
): BaseAnalyticsEvent(null) {

    override fun getName(): String = "debit_card_payment_start"

    init {
        addParameter("action", paymentAction)
        addParameter("transaction_id", purchaseId)
        // Flow type is set on both branches, with true mapped to "web" and false to "native", so
        // the raw boolean is never logged.
        if (isWebFlowType) addParameter("flow_type", "web") else addParameter("flow_type", "native")
        addParameter("payment_provider", paymentProviderType)
        addParameter("amount", amount)
    }
}
