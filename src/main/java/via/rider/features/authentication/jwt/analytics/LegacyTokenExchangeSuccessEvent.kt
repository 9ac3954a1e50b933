/*
 * Defines an analytics event, sent under operational consent, that marks a successful legacy token
 * exchange and adds no parameters of its own.
 */
package via.rider.features.authentication.jwt.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class LegacyTokenExchangeSuccessEvent : BaseAnalyticsEvent(
    setOf(ConsentType.OPERATIONAL)
) {

    override fun getName(): String = "legacy_token_exchange_success"

    companion object
}
