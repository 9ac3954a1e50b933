/*
 * Identifies which analytics backend a provider reports to through providerType.
 */
package via.analytics.tracker.base

enum class AnalyticsProviderType {
    Mixpanel,
    Mparticle,
    Braze,
    Appsflyer,
    Sentry
}
