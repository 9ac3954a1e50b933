/*
 * Picks the properties provider, returning a new EmptyAnalyticsPropertiesProvider on every call.
 */
package via.rider.analytics.usecase

object AnalyticsPropertiesProviderFactory {

    fun createPropertiesProvider(): AnalyticsPropertiesProvider {
        return EmptyAnalyticsPropertiesProvider()
    }
}
