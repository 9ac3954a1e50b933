/*
 * Robolectric tests of the program's start. Each test first sets the backend's required or
 * recommended version, or makes its settings endpoint unavailable. startAndPressGetStarted then
 * starts the application against the backend's base URL, builds GetStartedActivity from the
 * launcher intent, presses the get-started button and waits for SplashViewModel to reach its
 * complete state. The tests check which activity starts next, whether an update dialog shows and,
 * after a failed request, the splash's exit point. resetBackend runs before every test and clears
 * what the tests change.
 */
package via.rider.features.splash.ui

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.ViaRiderProdApplication
import via.rider.activities.LoginActivity
import via.rider.features.splash.usecase.entry_points.CityRepositoryEntryPoint
import warwick.uni.R

/**
 * The program's start: ViaRiderProdApplication and its launcher screen, with the server setting
 * pointing at the backend stand-in. The get-started button loads the splash data.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GetStartedActivityTest : ProgramTest() {
    companion object {
        /**
         * Path that aFailedConfigRequestEndsTheSplashWithItsErrorExitAndNoLogin makes unavailable;
         * the splash then reports its step "flexity_reader_config" as failed.
         */
        private const val FLEXITY_READER_SETTINGS = "/flexity-reader/v2/rider/settings"
    }

    @Before
    fun resetBackend() {
        // Cleared before each test so that a version or outage set by an earlier test in the class
        // does not reach the next one.
        backend.setRequiredVersion(null)
        backend.setRecommendedVersion(null)
        backend.setUnavailable(FLEXITY_READER_SETTINGS, false)
    }

    private fun startAndPressGetStarted(): GetStartedActivity {
        val app = Host.startApplication(backend.baseUrl())
        assertTrue(app is ViaRiderProdApplication)
        // setClass keeps the launcher intent's action and categories but aims it at
        // GetStartedActivity; setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java, Host.launcherIntent().setClass(app, GetStartedActivity::class.java)).setup().get()
        // The button belongs to the fragment with this tag, so it can only be clicked once that
        // fragment is attached.
        assertTrue(Host.runUntil { activity.supportFragmentManager.findFragmentByTag("get_started_fragment") != null })
        activity.findViewById<View>(R.id.getStartedButton)!!.performClick()
        // Not asserted here: a splash with a failed step also ends in SplashStateComplete, so this
        // wait serves both outcomes and each test checks the result itself.
        Host.runUntil { ViewModelProvider(activity)[SplashViewModel::class.java].state.value is SplashState.SplashStateComplete }
        return activity
    }

    @Test
    fun startsLoadsTheSplashDataAndOpensLoginWhenNoOneIsLoggedIn() {
        val activity = startAndPressGetStarted()
        var next: Intent? = null
        // nextStartedActivity removes the intent as it returns it, so the lambda keeps it in next
        // while polling.
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        // A city id other than Long.MIN_VALUE in the city repository shows that the splash loading
        // set a city.
        assertNotEquals(Long.MIN_VALUE, CityRepositoryEntryPoint.getEntryPoint(activity.application).getCityRepository().cityId)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun versionsBelowTheAppsShowNoUpdateDialog() {
        backend.setRequiredVersion("0.1")
        backend.setRecommendedVersion("0.2")
        val activity = startAndPressGetStarted()
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity != null })
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aRequiredVersionAboveTheAppsKeepsTheUpdateDialogInFrontOfTheLoginScreen() {
        backend.setRequiredVersion("99.0.0")
        val activity = startAndPressGetStarted()
        var next: Intent? = null
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        var dialog: Dialog? = null
        assertTrue(Host.runUntil {
            // The dialog's context may be a wrapper; walking its baseContext chain keeps only a
            // dialog whose context leads to the login activity, not one shown over
            // GetStartedActivity.
            ShadowDialog.getLatestDialog()?.takeIf { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.contains(login) }
                ?.also { dialog = it }?.isShowing == true
        })
        assertTrue(Host.visibleTexts(dialog!!.window!!.decorView).contains(login.getString(R.string.force_update_required_title)))
        dialog!!.onBackPressed()
        assertTrue(dialog!!.isShowing)
    }

    @Test
    fun aFailedConfigRequestEndsTheSplashWithItsErrorExitAndNoLogin() {
        backend.setUnavailable(FLEXITY_READER_SETTINGS, true)
        val activity = startAndPressGetStarted()
        val state = ViewModelProvider(activity)[SplashViewModel::class.java].state.value as SplashState.SplashStateComplete
        assertFalse(state.hasReadyExit())
        assertTrue((state.exitPoint as SplashExitPoint.ErrorExitPoint).failedSteps.contains("flexity_reader_config"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.getStartedProgress)!!.visibility)
    }
}
