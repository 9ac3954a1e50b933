/*
 * One test starts the app, then the get-started screen. It checks that Lokalise is ready and that
 * the app's localised resources are LokaliseResources. A string read through them must match the
 * one from the app's own getString.
 */
package via.rider.application

import com.lokalise.sdk.LokaliseResources
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.RiderApplication
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/**
 * Localisation: the build's platform configuration turns Lokalise on, so the app's start sets
 * it up and the app's localised resources come through it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LokaliseStartTest : ProgramTest() {
    @Test
    fun afterTheStartTheAppsResourcesGoThroughLokalise() {
        // The cast is needed for isLokaliseReady and localizedResources.
        val app = Host.startApplication(backend.baseUrl()) as RiderApplication
        // Launches the get-started screen, as the launcher intent does, before the Lokalise
        // checks.
        Robolectric.buildActivity(GetStartedActivity::class.java, Host.launcherIntent().setClass(app, GetStartedActivity::class.java)).setup()
        assertTrue(app.isLokaliseReady)
        val resources = app.localizedResources
        assertTrue(resources is LokaliseResources)
        // The error_server string read through Lokalise equals the app's own string.
        assertEquals(app.getString(R.string.error_server), resources.getString(R.string.error_server))
    }
}
