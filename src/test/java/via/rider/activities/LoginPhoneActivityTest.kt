package via.rider.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import via.rider.frontend.entity.person.PhoneDetails
import warwick.uni.R

/**
 * Phone (OTP) login from the program's start, with the operator's sign-up type "otp": the
 * code the backend sends signs a known number in; a new number goes on to sign up. The screen
 * shows the SMS consent line where the login gate allows it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginPhoneActivityTest : ProgramTest({
    setSignUpType("otp")
    setFeature("MOR-3100-show-a2p-compliance-android", true)
    addRider("phone@example.com", "secret", "+1 555 010 0001")
}) {
    companion object {
        private const val CONSENT = "By continuing, you agree to receive SMS messages from Rider for verification. Message and data rates may apply."
    }

    /** From the start to the code screen, with the code sent to the (US) number. */
    private fun askForACode(number: String): EnterVerificationCodeActivity {
        val phoneLogin = open<LoginPhoneActivity>(SignInScreens.startAndGetStarted(backend).also {
            assertEquals(LoginPhoneActivity::class.java.name, it.component!!.className)
        })
        // The SMS consent line shows: the A2P compliance toggle and the reader's login setting allow it.
        assertTrue(Host.runUntil { CONSENT in Host.composeNodes(phoneLogin.window.decorView).flatMap { it.texts() } })
        phoneLogin.findViewById<EditText>(R.id.login_phone_number)!!.setText(number)
        phoneLogin.findViewById<View>(R.id.login_phone_next)!!.performClick()
        return open(nextStarted(phoneLogin))
    }

    private fun enter(screen: EnterVerificationCodeActivity, code: String) {
        screen.findViewById<EditText>(R.id.etVerificationCode)!!.setText(code)
        screen.findViewById<View>(R.id.btnVerifyCode)!!.performClick()
    }

    @Test
    fun aKnownNumberSignsInWithTheCodeSentAndAWrongCodeIsRefused() {
        val screen = askForACode("5550100001")
        val code = backend.lastOtpCode("15550100001")!!
        enter(screen, if (code == "000000") "111111" else "000000")
        val error = screen.findViewById<TextView>(R.id.tvVerificationError)!!
        assertTrue(Host.runUntil { error.visibility == View.VISIBLE })
        assertEquals("The code you entered is not correct", error.text.toString())
        assertNull(shadowOf(screen).nextStartedActivity)

        enter(screen, code)
        assertEquals(MapActivity::class.java.name, nextStarted(screen).component!!.className)
        assertTrue(SignInScreens.isAuthenticated(screen))
        assertEquals("phone@example.com", SignInScreens.accountEmail())
    }

    @Test
    fun aNewNumberGoesOnToSignUpWithItsPhone() {
        val screen = askForACode("5550100002")
        enter(screen, backend.lastOtpCode("15550100002")!!)
        val signUp = nextStarted(screen)
        assertEquals(SignUpActivity::class.java.name, signUp.component!!.className)
        assertEquals("+15550100002", (signUp.getSerializableExtra(EnterVerificationCodeActivity.EXTRA_PHONE_DETAILS) as PhoneDetails).e164Format)
    }
}
