/*
 * Builds an analytics event under operational consent that reports a failed legacy token exchange.
 */
package via.rider.features.authentication.jwt.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class LegacyTokenExchangeFailureEvent(
    error: Throwable,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {

    override fun getName(): String = "legacy_token_exchange_failure"

    companion object {}

    init {
        // The error's class name and message are copied into the parameters once, when the event
        // is built.
        parameters.putAll(
            mapOf(
                "error_type" to error::class.java.simpleName,
                "error_message" to (error.message ?: "")
            )
        )
    }
}
