/*
 * Asks the ConsentManager whether an analytics event's action has consent, logs the outcome, and
 * turns every result into a Boolean. Only a Verified result yields true.
 */
package via.analytics.tracker.usecases

import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsLogger
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentManager
import via.sdk.consentmanager.ConsentVerificationResult

internal class VerifyConsentForEventUseCase(
    private val consentManager: ConsentManager,
    private val logger: AnalyticsLogger,
) {
    private fun isVerified(result: ConsentVerificationResult?) = result is ConsentVerificationResult.Verified

    private fun logVerificationResult(
        result: ConsentVerificationResult,
        event: AnalyticsEvent
    ) {
        if (isVerified(result)) {
            logger.info("Event Verification Successful for ${event.name}")
        } else {
            logger.warning("Event Verification Failed for ${event.name} ")
        }
    }

    /**
     * An exception from verifyConsent is logged and becomes null. Null, like any non-Verified
     * result, returns false, so the event is treated as unconsented and the exception does not
     * reach the caller.
     */
    operator fun invoke(event: AnalyticsEvent): Boolean =
        runCatching {
            val baseEvent = event as? BaseAnalyticsEvent
            consentManager.verifyConsent(actionName = event.name, consentTypes = baseEvent?.consentTypes)
        }.onSuccess {
            logVerificationResult(it, event)
        }.onFailure {
            logger.error("VerifyConsentForEventUseCase failed:", it)
        }.getOrNull()
            .let { isVerified(it) }
}
