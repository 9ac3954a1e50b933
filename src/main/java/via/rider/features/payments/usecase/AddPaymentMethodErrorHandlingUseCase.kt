/*
 * Turns a failed add or edit of a payment method into a warning log line and a
 * PaymentMethodFailureEvent. Each public handler reduces its error model to an action type, the
 * underlying error's message and the method's identifier, then passes them to one shared report
 * step.
 */
package via.rider.features.payments.usecase

import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.enums.PaymentMethodActionType
import via.rider.analytics.logs.billing.PaymentMethodFailureEvent
import via.rider.features.payments.models.AddPaymentMethodError
import via.rider.features.payments.models.EditPaymentMethodError
import via.rider.features.payments.models.PaymentMethodIdentifier
import via.rider.infra.logging.ViaLogger

/** Reports a failed add or edit of a payment method to analytics. */
class AddPaymentMethodErrorHandlingUseCase(
    private val analyticsFacade: AnalyticsFacade,
) {
    fun handleAddError(error: AddPaymentMethodError) {
        report(PaymentMethodActionType.Add, error.error.message, error.paymentMethodIdentifier)
    }

    fun handleEditError(error: EditPaymentMethodError) {
        report(PaymentMethodActionType.Modify, error.error.message, error.paymentMethodIdentifier)
    }

    /**
     * The event carries the method type's server name, which is null when the identifier has no
     * type, plus the display name and the config id. The message may be null, and the log line
     * then shows it as "null".
     */
    private fun report(
        actionType: PaymentMethodActionType,
        message: String?,
        identifier: PaymentMethodIdentifier,
    ) {
        LOGGER.warning("payment method ${actionType.value} failed: $message")
        analyticsFacade.trackEvent(
            PaymentMethodFailureEvent(
                actionType,
                message,
                identifier.paymentMethodType?.serverName,
                identifier.displayName,
                identifier.paymentMethodConfigId,
            ),
        )
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(AddPaymentMethodErrorHandlingUseCase::class.java)
    }
}
