package via.rider.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.account.data_manager.AccountDataManager
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import via.rider.dialog.DefaultAnnouncementDialog
import via.rider.features.signup.AddPaymentMethodOnSignupActivityKt
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import warwick.uni.R

/**
 * Sign-up from the program's start: the login screen's create-account entry, the form, the
 * phone's verification code and the new account on the map (with its email verification prompt).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpActivityTest : ProgramTest({ addRider("taken@example.com", "secret", null) }) {
    // Every sign-up here uses the same phone number; only the email tells the accounts apart.
    private fun signUp(email: String) = SignInScreens.signUp(backend, email, "5550100009")

    // The number to verify is the sign-up's phone with the +1 country prefix, as the verification
    // helper receives it.
    private fun verifyThePhone(signUp: SignUpActivity) = SignInScreens.verifyThePhone(signUp, backend, "+15550100009")

    @Test
    fun aNewRiderVerifiesThePhoneAndLandsOnTheMapWithItsWelcome() {
        // Without billing or extra checks switched on, the phone's code is the only step between
        // the form and the map.
        val signUp = signUp("ann@example.com")
        verifyThePhone(signUp)

        val map = nextStarted(signUp)
        // The screen after verification is the map itself, with no payment or verification screen
        // in between.
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        // The welcome text is read from the intent extra under its full key, not from the map's
        // views.
        assertEquals("Welcome, Ann!", map.getStringExtra("via.rider.activities.MapActivity.WELCOME_MESSAGE_EXTRA"))
        assertTrue(SignInScreens.isAuthenticated(signUp))
    }

    /** Signs [email] up while the operator bills optionally; [test] gets the payment step's intent. */
    private fun onThePaymentStep(email: String, test: (Intent) -> Unit) {
        // OPTIONAL billing puts the payment step between phone verification and the map; the
        // finally below sets it back to NONE.
        backend.setSignUpBillingType("OPTIONAL")
        try {
            val signUp = signUp(email)
            verifyThePhone(signUp)
            // The test receives the intent the sign-up started after the code, which is the
            // payment step's intent.
            test(nextStarted(signUp))
        } finally {
            backend.setSignUpBillingType("NONE")
        }
    }

    @Test
    fun withBillingTheNewRiderAddsACardOnThePaymentStepAndTheAccountIsCreatedWithIt() = onThePaymentStep("card@example.com") { step ->
        val payment = open<AddPaymentMethodOnSignupActivityKt>(step)
        // Under OPTIONAL billing the skip button must be visible, so the rider is not forced to
        // add a card.
        assertEquals(View.VISIBLE, payment.findViewById<View>(R.id.signupSkipPayment)!!.visibility)
        payment.findViewById<View>(R.id.signupAddPaymentMethod)!!.performClick()
        // The click starts the payment page; the card is submitted there before the test follows
        // the payment step's next intent.
        PaymentsTestHost.submitCard(open<WebPaymentsActivity>(nextStarted(payment)), "4111111111111111")

        // After the card, the payment step itself starts the map, not the payment page.
        val map = nextStarted(payment)
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("Welcome, Ann!", map.getStringExtra("via.rider.activities.MapActivity.WELCOME_MESSAGE_EXTRA"))
        // The backend lists the card by its last four digits: the 4111111111111111 submitted above
        // gives 1111.
        assertEquals(listOf("1111"), backend.cardsOf("card@example.com"))
    }

    @Test
    fun aPaymentStepRecreatedWhileItsPageIsOpenCreatesTheAccountFromTheNewScreen() = onThePaymentStep("turned@example.com") { intent ->
        val step = Robolectric.buildActivity(AddPaymentMethodOnSignupActivityKt::class.java, intent).setup()
        step.get().findViewById<View>(R.id.signupAddPaymentMethod)!!.performClick()
        // The payment page opened from the first instance is kept, so its card can be sent after
        // the step is rebuilt.
        val page = open<WebPaymentsActivity>(nextStarted(step.get()))
        // The step is recreated while the payment page is still open, and payment is the new
        // instance that must take the result.
        val payment = step.recreate().get()
        PaymentsTestHost.submitCard(page, "4111111111111111")

        // The map must be started by the recreated screen, which then finishes; the card still
        // lands on the account.
        assertEquals(MapActivity::class.java.name, nextStarted(payment).component!!.className)
        assertTrue(payment.isFinishing)
        assertEquals(listOf("1111"), backend.cardsOf("turned@example.com"))
    }

    @Test
    fun aWebVerificationThatTheCheckAsksForIsPassedBeforeThePhonesCode() {
        // With a web verification set, the sign-up form starts the web check before the phone's
        // code; the finally clears it again.
        backend.setSignUpWebVerification("identity_check")
        try {
            val signUp = signUp("checked@example.com")
            val web = open<WebVerificationActivity>(nextStarted(signUp))
            // The screen's WebView is the first child of the content frame.
            val page = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
            // Waits until the WebView has loaded a URL, so the form is not sent to an empty page.
            assertTrue(Host.runUntil { shadowOf(page).lastLoadedUrl != null })
            // The page's form is sent as a browser does (the payment host's helper; the page reads no card).
            PaymentsTestHost.submitCard(web, "")
            // Passing the check closes the verification screen, and the backend counts exactly one
            // pass.
            assertTrue(web.isFinishing)
            assertEquals(1, backend.webVerificationsPassed())

            // The phone's code is still needed after the web check, and only then does the map
            // open.
            verifyThePhone(signUp)
            assertEquals(MapActivity::class.java.name, nextStarted(signUp).component!!.className)
        } finally {
            backend.setSignUpWebVerification(null)
        }
    }

    /**
     * Signs [email] up while the operator requires email verification; gives the map, opened where
     * the rider is, and the prompt that it shows.
     */
    private fun signUpToTheVerificationPrompt(email: String): Pair<MapActivity, DefaultAnnouncementDialog> {
        // Email verification is switched on here but switched off only in each caller's finally,
        // whose try encloses this call.
        backend.setEmailVerificationRequired(true)
        val signUp = signUp(email)
        verifyThePhone(signUp)
        // The map is opened with a current location (40.75, -73.99) added to the started intent.
        val map = open(MapActivity::class.java, nextStarted(signUp)
            .putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LAT, 40.75).putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LNG, -73.99))
        // runUntil polls the block below; on each poll the first DefaultAnnouncementDialog that is
        // showing is stored in prompt, and polling stops once it is non-null.
        var prompt: DefaultAnnouncementDialog? = null
        assertTrue(Host.runUntil { ShadowDialog.getShownDialogs().filterIsInstance<DefaultAnnouncementDialog>().firstOrNull { it.isShowing }.also { prompt = it } != null })
        // The title identifies the dialog as the email verification prompt and not some other
        // announcement.
        assertEquals("Verify your email", prompt!!.findViewById<TextView>(R.id.announcementTitle)!!.text.toString())
        return map to prompt!!
    }

    @Test
    fun withEmailVerificationTheMapPromptsForItAndItsResendMailsTheLinkAgain() {
        try {
            // Only the prompt is used here, so the map from the pair is discarded.
            val (_, prompt) = signUpToTheVerificationPrompt("verify@example.com")
            // Sign-up alone sends one verification mail.
            assertEquals(1, backend.verificationMails("verify@example.com").size)

            prompt.findViewById<View>(R.id.announcementCta)!!.performClick()
            // The resend button mails the link again, so the count goes from 1 to 2, possibly
            // after some delay.
            assertTrue(Host.runUntil { backend.verificationMails("verify@example.com").size == 2 })
        } finally {
            backend.setEmailVerificationRequired(false)
        }
    }

    @Test
    fun closingTheVerificationPromptRefreshesTheAccountAndGivesTheMapBack() {
        try {
            val (map, prompt) = signUpToTheVerificationPrompt("closes@example.com")
            // The check below reads this machine's current state each time it is called.
            val machine = TripStateMachine.getInstance()
            // The map rests at its address state (the pickup's or the drop-off's) with the set buttons on.
            fun buttonsOn() = when (val state = machine.state) {
                is SetOriginState<*> -> state.javaClass == SetOriginState::class.java && state.setOriginButtonClickable && state.setDestinationButtonClickable
                is SetDestinationState<*> -> state.javaClass == SetDestinationState::class.java && state.setOriginButtonClickable && state.setDestinationButtonClickable
                else -> false
            }
            // buttonsOn compares exact classes, so a subclass of either state fails even when both
            // buttons are clickable; the map controller must exist first.
            assertTrue(Host.runUntil { map.getGoogleMapController() != null && buttonsOn() })
            // Before the backend verifies the email, the account the app holds reports it
            // unverified.
            assertTrue(Host.runUntil { emailVerified() == false })
            // Only the backend is changed here; the app learns of the verified email only by
            // fetching the account again.
            backend.verifyEmail("closes@example.com")

            prompt.findViewById<View>(R.id.announcementClose)!!.performClick()
            // Closing the prompt makes the app's account show the verified email, and the set
            // buttons come back on.
            assertTrue(Host.runUntil { emailVerified() == true })
            assertTrue(Host.runUntil { buttonsOn() })
        } finally {
            backend.setEmailVerificationRequired(false)
        }
    }

    /** is_email_verified of the account's persona with the rider's email, as the app holds the account. */
    private fun emailVerified() = AccountDataManager.get().getData().value?.personas?.personas
        ?.firstOrNull { it.email == SignInScreens.accountEmail() }?.isEmailVerified()

    @Test
    fun anEmailAlreadyTakenIsRefusedWithTheServersMessage() {
        // This email is the rider seeded by the class's constructor, so the backend refuses it.
        val signUp = signUp("taken@example.com")
        // The refusal is shown as the server's message in a dialog.
        assertTrue(SignInScreens.dialogTexts().contains("An account with taken@example.com already exists"))
        // No next screen is started, so the rider stays on the sign-up form.
        assertNull(shadowOf(signUp).nextStartedActivity)
    }
}
