/*
 * Drives the change-password screen after a real login. The rider seeded in the ProgramTest block
 * logs in through the start screens, and the change screen is then opened by intent. A wrong
 * current password is submitted first and the right one second, and each answer is read from a
 * dialog.
 */
package via.rider.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import host.ProgramTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import warwick.uni.R

/**
 * Change password for a rider logged in from the program's start. The account screen that
 * opens it is not in the build yet, so the test opens it directly.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChangePasswordActivityTest : ProgramTest({ addRider("change@example.com", "old-secret", null) }) {
    // Resets Robolectric's dialog record first, so the dialog checked after this call comes from
    // this submission and not an earlier one.
    private fun submit(screen: ChangePasswordActivity, current: String, new: String) {
        ShadowDialog.reset()
        screen.findViewById<EditText>(R.id.etCurrentPassword)!!.setText(current)
        screen.findViewById<EditText>(R.id.etNewPassword)!!.setText(new)
        screen.findViewById<View>(R.id.tvNext)!!.performClick()
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        val login = open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        SignInScreens.logIn(login, "change@example.com", "old-secret")
        nextStarted(login)
        val screen = open<ChangePasswordActivity>(Intent(login, ChangePasswordActivity::class.java))

        submit(screen, "not-it", "new-secret")
        assertTrue(SignInScreens.dialogTexts().contains("The current password is not correct"))
        // Dismisses the refusal before the second try so it cannot stay over the form.
        ShadowDialog.getLatestDialog().dismiss()
        submit(screen, "old-secret", "new-secret")
        assertTrue(SignInScreens.dialogTexts().contains("Your password has been changed"))
    }
}
