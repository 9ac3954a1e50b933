/*
 * Records the action type, error message, method type, display name and config id of a failed
 * payment method action, and passes only the operational consent type to the base event.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.PaymentMethodActionType
import via.sdk.consentmanager.ConsentType

internal class PaymentMethodFailureEvent(
    actionType: PaymentMethodActionType?,
    errorMsg: String?,
    paymentMethodType: String?,
    displayName: String?,
    paymentMethodConfigId: String?,
): BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {

    override fun getName(): String = "payment_method_failure"

    init {
        // Because the action type is read through a safe call, a null action type gives a null
        // action_type value instead of an exception.
        addParameter("action_type", actionType?.value)
        addParameter("error_msg", errorMsg)
        addParameter("pm_type", paymentMethodType)
        addParameter("display_name", displayName)
        addParameter("payment_method_config_id", paymentMethodConfigId)
    }
}
