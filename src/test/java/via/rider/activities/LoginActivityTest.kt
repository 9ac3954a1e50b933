package via.rider.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import host.Host
import host.ProgramTest
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.SignInScreens.isAuthenticated
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import via.rider.design_system.ui.PlexInputFieldView
import warwick.uni.R

/**
 * The login screen in the started program, against the backend stand-in: email and password
 * login with the rider's account loaded for the map, forgot password, SSO
 * through the stand-in identity provider, and the phone code and SSO alone where the rider
 * configuration disables login by email and password.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginActivityTest : ProgramTest({
    addRider("first@example.com", "secret", null)
    addRider("second@example.com", "right", null)
    addRider("forgot@example.com", "lost", null)
    /**
     * Only this rider has a phone number, which the account screen test reads back.
     */
    addRider("ada@example.com", "secret", "+1 555 010 0003")
    /**
     * Registers an SSO integration named Campus whose redirect URL the SSO test expects back from
     * the authorize call.
     */
    addSsoIntegration("Campus", SSO_REDIRECT)
}) {
    companion object {
        private const val SSO_REDIRECT = "https://rider.example/sso/callback"
    }

    // Opens the login screen straight from a started application, skipping the start screens, and
    // submits [email] and [password].
    private fun logIn(email: String, password: String): LoginActivity {
        val app = Host.startApplication(backend.baseUrl())
        return SignInScreens.logIn(Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get(), email, password)
    }

    @Test
    fun aRiderLogsInAndGoesToTheMap() {
        val activity = logIn("first@example.com", "secret")
        assertEquals(MapActivity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(isAuthenticated(activity))
    }

    @Test
    fun aRiderWhoLogsInFindsTheAccountLoadedInTheMenuAndTheAccountScreen() {
        val login = SignInScreens.logIn(open<LoginActivity>(SignInScreens.startAndGetStarted(backend)), "ada@example.com")
        val map = open(MapActivity::class.java, nextStarted(login))
        map.openMenu()
        assertEquals("Ada Example", map.findViewById<TextView>(R.id.drawerHeaderName)!!.text.toString())
        map.findViewById<View>(R.id.drawerHeader)!!.performClick()
        val account = next(map, EditAccountInfoActivity::class.java)
        // The seeded phone +1 555 010 0003 shows as the ten digits 5550100003, without country
        // code or spaces.
        assertEquals(listOf("Ada", "Example", "ada@example.com", "5550100003"),
            listOf(R.id.firstNameAccountView, R.id.lastNameAccountView, R.id.emailAccountView, R.id.phoneNumberInputFieldView)
                .map { account.findViewById<PlexInputFieldView>(it)!!.text })
    }

    @Test
    fun withLoginDisabledTheLoginScreenOffersOnlyThePhoneCodeAndSso() {
        // Set back in finally, so the flag is cleared even when an assertion fails.
        backend.setViaLoginDisabled(true)
        try {
            val login = open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
            // Exactly these texts are visible, with no email or password fields.
            assertEquals(listOf("Log in with phone number", "Log in with Campus", "Create account"),
                Host.visibleTexts(login.findViewById(android.R.id.content)!!))
            login.findViewById<View>(R.id.login_phone)!!.performClick()
            assertEquals(LoginPhoneActivity::class.java.name, nextStarted(login).component!!.className)
        } finally {
            backend.setViaLoginDisabled(false)
        }
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnTheLogin() {
        val activity = logIn("second@example.com", "wrong")
        val error = activity.findViewById<TextView>(R.id.login_error)!!
        // The error view is polled until it is visible, and then it must hold the server's text.
        assertTrue(Host.runUntil { error.visibility == View.VISIBLE })
        assertEquals("Wrong email or password", error.text.toString())
        // No screen was started and the login screen is not finishing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun forgotPasswordMailsANewPasswordThatLogsIn() {
        val login = open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        login.findViewById<EditText>(R.id.login_email)!!.setText("forgot@example.com")
        login.findViewById<View>(R.id.login_forgot_password)!!.performClick()
        assertTrue(SignInScreens.dialogTexts().contains("We sent a new password to forgot@example.com"))
        // The new password is read from the backend's record of what it mailed to that rider.
        SignInScreens.logIn(login, "forgot@example.com", backend.mailedPassword("forgot@example.com")!!)
        assertEquals(MapActivity::class.java.name, nextStarted(login).component!!.className)
    }

    @Test
    fun ssoSignsInAnExistingRider() {
        val login = open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        val sso = login.findViewById<Button>(R.id.login_sso)!!
        // The button's text carries the integration's name.
        assertEquals("Log in with Campus", sso.text.toString())
        sso.performClick()
        val pageIntent = nextStarted(login)
        val page = open<ExternalLoginActivity>(pageIntent)
        // The page's web view is the first child of its content view.
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

        // The host plays the browser: the identity provider's form signs the email in and
        // redirects to the integration's URL, which the page hands to its web view client.
        val signInPage = URL(shadowOf(webView).lastLoadedUrl).readText()
        assertTrue(signInPage.contains("action=\"/sso/authorize\""))
        // The test sends the form's request itself as a GET, with the email and the encoded
        // callback URL.
        val authorize = URL(backend.baseUrl() + "sso/authorize?email=first%40example.com&redirect_uri=" + URLEncoder.encode(SSO_REDIRECT, "UTF-8"))
            .openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the answer can be read.
        authorize.instanceFollowRedirects = false
        val redirect = Uri.parse(authorize.getHeaderField("Location"))
        // The web view client must take the callback URL as its own, returning true.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        // The page's result goes back to the login screen as the answer to the intent that opened
        // the page.
        shadowOf(login).receiveResult(pageIntent, shadowOf(page).resultCode, shadowOf(page).resultIntent)

        assertEquals(MapActivity::class.java.name, nextStarted(login).component!!.className)
        assertTrue(isAuthenticated(login))
        // The signed-in account is the email given to the identity provider.
        assertEquals("first@example.com", SignInScreens.accountEmail())
    }
}
