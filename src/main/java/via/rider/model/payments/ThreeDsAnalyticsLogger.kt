/*
 * Turns each 3DS verification step into one analytics event named payment_3ds_verification, sent
 * under operational consent. The payment's identity (action, purchase, provider, method type) is
 * fixed at construction, while the setters fill in state that later log calls read, so a setter
 * called after a log call only affects later events. The three public log methods all go through
 * log, which builds a new event from the state at that moment and passes it to trackEvent.
 */
package via.rider.model.payments

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.trackEvent
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction
import via.sdk.consentmanager.ConsentType

/**
 * Logs the steps of one 3DS verification (start, verification start, result). Amount, client
 * token and whether 3DS was needed are collected as the flow learns them, and every event carries
 * what is known at that moment.
 */
class ThreeDsAnalyticsLogger(
    private val paymentAction: PaymentAction?,
    private val purchaseId: String?,
    private val paymentProviderType: PaymentProviderType?,
    private val paymentMethodType: PaymentMethodType?,
) {
    /**
     * Stays null in every event logged before setAmount is called.
     */
    private var amount: String? = null
    private var clientToken: String? = null
    /**
     * Nullable so that events logged before setThreeDsNeeded carry no value instead of false; log
     * turns a set value into "true" or "false".
     */
    private var threeDsNeeded: Boolean? = null

    fun setAmount(amount: String?) {
        this.amount = amount
    }

    fun setClientToken(clientToken: String?) {
        this.clientToken = clientToken
    }

    fun setThreeDsNeeded(threeDsNeeded: Boolean) {
        this.threeDsNeeded = threeDsNeeded
    }

    fun logStart() {
        log(STEP_START, null, null)
    }

    fun logVerificationStart() {
        log(STEP_VERIFICATION_START, null, null)
    }

    /** A non-null nonce is a success; otherwise the error's message is logged as the failure. */
    fun logResult(nonce: String?, error: Exception?) {
        // Only the nonce decides the result, so a non-null nonce logged together with an error
        // still counts as a success.
        val result = if (nonce != null) RESULT_SUCCESS else RESULT_FAILURE
        // Uses the exception's simple class name when its message is null; for example, a bare
        // IllegalStateException logs "IllegalStateException". With no error, null is logged.
        log(STEP_RESULT, result, error?.message ?: error?.javaClass?.simpleName)
    }

    private fun log(step: String, result: String?, error: String?) {
        trackEvent(
            ThreeDsVerificationEvent(
                step = step,
                paymentAction = paymentAction?.toValue(),
                purchaseId = purchaseId,
                paymentProvider = paymentProviderType?.toString(),
                paymentMethodType = paymentMethodType?.serverName,
                amount = amount,
                // Only whether a token was there is logged, never the token itself.
                hasClientToken = (clientToken != null).toString(),
                threeDsNeeded = threeDsNeeded?.toString(),
                result = result,
                error = error,
            ),
        )
    }

    /**
     * The init block binds each value to a fixed parameter key, so these keys are the names that
     * readers of the analytics see.
     */
    private class ThreeDsVerificationEvent(
        step: String,
        paymentAction: String?,
        purchaseId: String?,
        paymentProvider: String?,
        paymentMethodType: String?,
        amount: String?,
        hasClientToken: String,
        threeDsNeeded: String?,
        result: String?,
        error: String?,
    ) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {

        override fun getName(): String = "payment_3ds_verification"

        init {
            addParameter("step", step)
            addParameter("action", paymentAction)
            addParameter("purchase_id", purchaseId)
            addParameter("payment_provider", paymentProvider)
            addParameter("pm_type", paymentMethodType)
            addParameter("amount", amount)
            addParameter("has_client_token", hasClientToken)
            addParameter("threeds_needed", threeDsNeeded)
            addParameter("result", result)
            addParameter("error", error)
        }
    }

    /**
     * These are the only values ever written to the step and result parameters.
     */
    private companion object {
        const val STEP_START = "start"
        const val STEP_VERIFICATION_START = "verification_start"
        const val STEP_RESULT = "result"
        const val RESULT_SUCCESS = "success"
        const val RESULT_FAILURE = "failure"
    }
}
