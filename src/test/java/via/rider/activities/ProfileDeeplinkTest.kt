/*
 * Checks that a profile deep link opening GetStartedActivity carries its details through "Get
 * started" and the login screen's create-account button into the sign-up form. The test starts the
 * app, feeds the link as a VIEW intent, follows each started screen, then reads every sign-up
 * field.
 */
package via.rider.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import via.rider.design_system.ui.PlexInputFieldView
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/**
 * A profile deep link that opens the program: its details go with "Get started" and the
 * login screen's create-account to the sign-up form.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileDeeplinkTest : ProgramTest() {
    @Test
    fun aProfileLinkFillsInTheSignUpForm() {
        val app = Host.startApplication(backend.baseUrl())
        // The phone is URL-encoded, %2B14155552671 decoding to +14155552671; with country_code US
        // the form is expected to show only 4155552671.
        val link = Uri.parse("warwick.uni://profile?first_name=Ann&last_name=Rider&email=ann@example.com&password=secret1&phone_number=%2B14155552671&country_code=US")
        // An ACTION_VIEW intent carries the link, aimed explicitly at GetStartedActivity.
        val getStarted = open<GetStartedActivity>(Intent(Intent.ACTION_VIEW, link).setClass(app, GetStartedActivity::class.java))
        // The button exists only once the tagged fragment has been added.
        assertTrue(Host.runUntil { getStarted.supportFragmentManager.findFragmentByTag("get_started_fragment") != null })
        getStarted.findViewById<View>(R.id.getStartedButton)!!.performClick()
        // Each screen is built from the intent the previous one started.
        val login = open<LoginActivity>(nextStarted(getStarted))
        login.findViewById<View>(R.id.login_create_account)!!.performClick()
        val signUp = open<SignUpActivity>(nextStarted(login))

        // Every field must hold the exact value from the link.
        mapOf(R.id.firstNameSignupView to "Ann", R.id.lastNameSignupView to "Rider", R.id.emailSignupView to "ann@example.com",
            R.id.passwordSignupView to "secret1", R.id.phoneNumberInputFieldView to "4155552671")
            .forEach { (id, text) -> assertEquals(text, signUp.findViewById<PlexInputFieldView>(id)!!.text) }
    }
}
