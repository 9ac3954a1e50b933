/*
 * Defines a booking-success event with no parameters that needs operational consent and goes only
 * to Sentry.
 */
package via.rider.features.proposal.analytics

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class BookRideSuccessEvent : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(AnalyticsProviderType.Sentry)
) {
    override fun getName(): String = "BookRideSuccess"
}
