package via.rider.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import backend.Backend
import dagger.hilt.EntryPoints
import host.Host
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.authentication.domain.UserAuthenticationCheckerProvider
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/** The sign-in screens as a rider reaches them from the program's start. */
object SignInScreens {
    /** Starts the program from its launcher, presses "Get started" and gives the screen the splash opens. */
    fun startAndGetStarted(backend: Backend): Intent {
        val app = Host.startApplication(backend.baseUrl())
        val getStarted = open<GetStartedActivity>(Host.launcherIntent().setClass(app, GetStartedActivity::class.java))
        assertTrue(Host.runUntil { getStarted.supportFragmentManager.findFragmentByTag("get_started_fragment") != null })
        getStarted.findViewById<View>(R.id.getStartedButton)!!.performClick()
        return nextStarted(getStarted)
    }

    /** Fills the login screen with the rider's email and password and presses log in. */
    fun logIn(login: LoginActivity, email: String, password: String = "secret"): LoginActivity {
        login.findViewById<EditText>(R.id.login_email)!!.setText(email)
        login.findViewById<EditText>(R.id.login_password)!!.setText(password)
        login.findViewById<View>(R.id.login_button)!!.performClick()
        return login
    }

    inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** The screen the activity starts next, once it does. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    /** The texts of the dialog on screen, once one shows. */
    fun dialogTexts(): List<String> {
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return Host.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /** The email of the rider's account as the app holds it (null while none is loaded). */
    fun accountEmail() = AccountDataManager.get().getData().value?.riderAccount?.riderProfile?.contact?.email

    fun isAuthenticated(activity: Activity) =
        EntryPoints.get(activity.application, UserAuthenticationCheckerProvider::class.java).getUserAuthenticationChecker().isUserAuthenticated()
}
