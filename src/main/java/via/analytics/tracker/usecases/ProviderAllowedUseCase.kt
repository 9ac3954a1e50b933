/*
 * Decides whether an analytics event goes to a given provider by checking the provider's type
 * against the event's set of target providers.
 */
package via.analytics.tracker.usecases

import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.base.AnalyticsProvider
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent

class ProviderAllowedUseCase() {
    fun isProviderAllowed(
        analyticsEvent: AnalyticsEvent,
        provider: AnalyticsProvider,
    ): Boolean {
        val baseEvent = analyticsEvent as? BaseAnalyticsEvent
        // Events that are not a BaseAnalyticsEvent, or have null targets, default to Mixpanel
        // only.
        val targetProviders = baseEvent?.targetProviders ?: setOf(AnalyticsProviderType.Mixpanel)
        return targetProviders.contains(provider.providerType)
    }
}
