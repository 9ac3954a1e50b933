package via.rider.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import host.Host
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.authentication.domain.UserAuthenticationCheckerProvider
import warwick.uni.R

/**
 * Email and password login (J04) in the started program, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private fun logIn(email: String, password: String): LoginActivity {
        val app = Host.startApplication(backend.baseUrl())
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.login_email)!!.setText(email)
        activity.findViewById<EditText>(R.id.login_password)!!.setText(password)
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        return activity
    }

    private fun isAuthenticated(activity: LoginActivity) =
        dagger.hilt.EntryPoints.get(activity.application, UserAuthenticationCheckerProvider::class.java).getUserAuthenticationChecker().isUserAuthenticated()

    @Test
    fun aRiderLogsInAndGoesToTheMap() {
        val activity = logIn("first@example.com", "secret")
        var next: Intent? = null
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        assertEquals(MapActivity::class.java.name, next!!.component!!.className)
        assertTrue(isAuthenticated(activity))
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnTheLogin() {
        logIn("second@example.com", "right").also { Host.runUntil { shadowOf(it).nextStartedActivity != null } }
        val activity = logIn("second@example.com", "wrong")
        val error = activity.findViewById<TextView>(R.id.login_error)!!
        assertTrue(Host.runUntil { error.visibility == View.VISIBLE })
        assertEquals("Wrong email or password", error.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
