/*
 * Checks that AnalyticsManager hands an event to providers according to the consents granted on a
 * real ConsentManager. Three recording providers are wired in through factories, and the manager
 * is enabled and activated. The same intro-screen event is then tracked twice, once under
 * operational consent alone and once under analytics consent alone. The final assertion fixes
 * which providers saw the event across both calls.
 */
package via.analytics.tracker.base

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import via.analytics.events.AnalyticsEvent
import via.analytics.tracker.event.AnalyticsIdentityParams
import via.rider.analytics.enums.EventTypeProperty
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenEvent
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenSource
import via.sdk.consentmanager.AppType
import via.sdk.consentmanager.ConsentManager
import via.sdk.consentmanager.ConsentType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsManagerConsentTest {

    /**
     * Stands in for a real provider and keeps only the names of tracked events, in arrival order;
     * the identity and attribute calls do nothing.
     */
    private class RecordingProvider(override val providerType: AnalyticsProviderType) : AnalyticsProvider {
        val events = mutableListOf<String>()
        override fun trackEvent(event: AnalyticsEvent) { events += event.name }
        override fun setUserAttributes(userAttributes: Map<String, Any>) {}
        override fun login(loginParams: AnalyticsIdentityParams) {}
        override fun logout() {}
    }

    /**
     * Discards every log call so the manager can run without a real logger.
     */
    private object NoLogger : AnalyticsLogger {
        override fun warning(msg: String?) {}
        override fun warning(msg: String?, throwable: Throwable?) {}
        override fun debug(msg: String?) {}
        override fun error(message: String?, throwable: Throwable?) {}
        override fun info(msg: String?) {}
        override fun verbose(msg: String?) {}
    }

    @Test
    fun eventReachesTheTargetedProvidersOnlyWhileConsentAllowsIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Gives the package an install source before the ConsentManager is initialized, so
        // whatever initialize reads from the package manager is already set.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val consentManager = ConsentManager(app).apply { initialize(AppType.RIDER, true, app.packageName) }
        val providers = listOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze, AnalyticsProviderType.Appsflyer)
            .map { RecordingProvider(it) }
        // Under Dispatchers.Unconfined, work launched in this scope starts at once on the calling
        // thread. Each factory emits its one provider through flowOf, so collecting a provider
        // needs no other thread or looper.
        val manager = AnalyticsManager(
            app, consentManager, CoroutineScope(Dispatchers.Unconfined), NoLogger,
            providers.map { provider -> object : AnalyticsProviderFactory { override fun create() = flowOf(provider) } },
        )
        manager.setEnabled(true)
        manager.setActive(true)
        fun introEvent() = ConsentManagerIntroScreenEvent(ConsentManagerIntroScreenSource.popup, EventTypeProperty.impression)

        consentManager.setGrantedConsents(setOf(ConsentType.OPERATIONAL))
        manager.track(introEvent())
        consentManager.setGrantedConsents(setOf(ConsentType.ANALYTICS))
        manager.track(introEvent())

        val name = "consent_manager_intro_screen_event"
        // Lists are compared in provider order: Mixpanel and Braze must each record the event name
        // exactly once over both track calls, and Appsflyer never.
        assertEquals(listOf(listOf(name), listOf(name), emptyList()), providers.map { it.events })
    }
}
