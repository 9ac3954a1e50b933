package via.rider.activities

import android.app.Activity
import android.view.View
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
import via.rider.design_system.ui.PlexInputFieldView
import via.rider.features.consent_manager.activity.ConsentManagerIntroActivity
import warwick.uni.R

/**
 * Sign-up's consent screen (J30) from the program's start, where the configuration asks for consents:
 * the intro screen (built with the app's analytics tracker) hands the rider's answers back to sign-up.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentIntroSignUpTest : ProgramTest({ setConsentTypes("analytics_tracking") }) {
    @Test
    fun acceptingTheConsentIntroReturnsTheGrantedConsentsToSignUp() {
        val login = open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        login.findViewById<View>(R.id.login_create_account)!!.performClick()
        val signUp = open<SignUpActivity>(nextStarted(login))
        mapOf(R.id.firstNameSignupView to "Ann", R.id.lastNameSignupView to "Rider", R.id.emailSignupView to "ann@example.com",
            R.id.passwordSignupView to "secret1", R.id.phoneNumberInputFieldView to "5550100009")
            .forEach { (id, text) -> signUp.findViewById<PlexInputFieldView>(id)!!.text = text }
        signUp.findViewById<View>(R.id.toolbar_button)!!.performClick()

        val intent = nextStarted(signUp)
        assertEquals(ConsentManagerIntroActivity::class.java.name, intent.component!!.className)
        val intro = open<ConsentManagerIntroActivity>(intent)
        assertTrue(Host.runUntil { intro.findViewById<View>(R.id.consentIntroAccept)?.isShown == true })
        intro.findViewById<View>(R.id.consentIntroAccept)!!.performClick()
        assertTrue(Host.runUntil { intro.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)
        @Suppress("UNCHECKED_CAST")
        val consents = shadowOf(intro).resultIntent.getSerializableExtra(ConsentManagerIntroActivity.EXTRA_RESULT_CONSENT_DATA) as HashMap<String, String>
        assertEquals("GRANTED", consents["analytics_tracking"])
    }
}
