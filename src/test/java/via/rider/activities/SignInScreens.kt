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
import via.rider.design_system.ui.PlexInputFieldView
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

    /** Starts the program, opens sign-up from the login screen, fills its form for Ann Rider and sends it. */
    fun signUp(backend: Backend, email: String, phone: String): SignUpActivity {
        val login = open<LoginActivity>(startAndGetStarted(backend))
        login.findViewById<View>(R.id.login_create_account)!!.performClick()
        val signUp = open<SignUpActivity>(nextStarted(login))
        mapOf(R.id.firstNameSignupView to "Ann", R.id.lastNameSignupView to "Rider", R.id.emailSignupView to email,
            R.id.passwordSignupView to "secret1", R.id.phoneNumberInputFieldView to phone)
            .forEach { (id, text) -> signUp.findViewById<PlexInputFieldView>(id)!!.text = text }
        signUp.findViewById<View>(R.id.toolbar_button)!!.performClick()
        return signUp
    }

    /** Enters the code sent to [phone] on the code screen that [signUp] opens, and hands its result back. */
    fun verifyThePhone(signUp: SignUpActivity, backend: Backend, phone: String) {
        val codeIntent = nextStarted(signUp)
        val codeScreen = open<EnterVerificationCodeActivity>(codeIntent)
        codeScreen.findViewById<EditText>(R.id.etVerificationCode)!!.setText(backend.lastOtpCode(phone))
        codeScreen.findViewById<View>(R.id.btnVerifyCode)!!.performClick()
        assertTrue(Host.runUntil { codeScreen.isFinishing })
        shadowOf(signUp).receiveResult(codeIntent, shadowOf(codeScreen).resultCode, shadowOf(codeScreen).resultIntent)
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
