/*
 * Signs up new riders while the backend's configuration asks for two consent types, then checks
 * what the backend stores for each. A shared helper runs sign-up up to the intro screen and lets
 * each test answer it. It then passes the intro's result back to sign-up as Android would,
 * verifies the phone and expects the map to start next. One test accepts outright, while the other
 * adjusts on the edit screen, whose result goes back to the intro the same way.
 */
package via.rider.activities

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import host.Host
import host.ProgramTest
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import via.rider.features.consent_manager.activity.ConsentManagerEditActivity
import via.rider.features.consent_manager.activity.ConsentManagerIntroActivity
import warwick.uni.R

/**
 * Sign-up's consent screen from the program's start, where the configuration asks for consents:
 * the intro screen (built with the app's analytics tracker) hands the rider's answers, accepted or
 * adjusted on the edit screen, back to sign-up, and the new account holds them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentIntroSignUpTest : ProgramTest({ setConsentTypes("analytics_tracking", "marketing_tracking") }) {
    /** Signs up [email] with [phone] up to the consent intro, answers it with [answer] and goes on to the map. */
    private fun signUpAnswering(email: String, phone: String, answer: (ConsentManagerIntroActivity) -> Unit) {
        val signUp = SignInScreens.signUp(backend, email, phone)
        val intent = nextStarted(signUp)
        // The intent sign-up starts next must target the intro screen before that screen is built
        // from it.
        assertEquals(ConsentManagerIntroActivity::class.java.name, intent.component!!.className)
        val intro = open<ConsentManagerIntroActivity>(intent)
        // The accept button must be shown before the answer runs.
        assertTrue(Host.runUntil { intro.findViewById<View>(R.id.consentIntroAccept)?.isShown == true })
        answer(intro)
        assertTrue(Host.runUntil { intro.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)
        // Sign-up receives the intro's result code and data as the answer to the intent that
        // started the intro.
        shadowOf(signUp).receiveResult(intent, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)

        // The backend is given the number with +1 in front of the digits typed at sign-up.
        SignInScreens.verifyThePhone(signUp, backend, "+1$phone")
        assertEquals(MapActivity::class.java.name, nextStarted(signUp).component!!.className)
    }

    @Test
    fun acceptingTheConsentIntroSignsUpWithTheConsentsGranted() {
        signUpAnswering("ann@example.com", "5550100009") { it.findViewById<View>(R.id.consentIntroAccept)!!.performClick() }
        assertEquals("GRANTED", backend.consentOf("ann@example.com", "analytics_tracking"))
        assertEquals("GRANTED", backend.consentOf("ann@example.com", "marketing_tracking"))
    }

    @Test
    fun theEditScreenListsTheConfigurationsConsentsAndSignsUpWithTheChoicesMade() {
        signUpAnswering("bea@example.com", "5550100010") { intro ->
            intro.findViewById<View>(R.id.consentIntroAdjust)!!.performClick()
            val editIntent = nextStarted(intro)
            val edit = open<ConsentManagerEditActivity>(editIntent)
            val switches = edit.findViewById<LinearLayout>(R.id.consentEditSwitches)!!
            // Switch labels appear in the order the configuration lists the consent types.
            assertEquals(listOf("Analytics tracking", "Marketing tracking"), (0 until switches.childCount).map { (switches.getChildAt(it) as Switch).text.toString() })
            (switches.getChildAt(1) as Switch).performClick()
            edit.findViewById<View>(R.id.consentEditSave)!!.performClick()
            // Save finishes the edit screen at once, with no wait.
            assertTrue(edit.isFinishing)
            shadowOf(intro).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        }
        assertEquals("GRANTED", backend.consentOf("bea@example.com", "analytics_tracking"))
        assertEquals("DENIED", backend.consentOf("bea@example.com", "marketing_tracking"))
    }
}
