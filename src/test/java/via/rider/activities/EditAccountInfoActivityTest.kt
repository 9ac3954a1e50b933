package via.rider.activities

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import host.Host
import host.ProgramTest
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowDialog
import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.configurations.PlatformConfigurations
import via.rider.design_system.ui.PlexInputFieldView
import via.rider.dialog.KioskModeCountdownDialog
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.managers.AppManagers
import via.rider.util.ProfileUtils
import warwick.uni.R

/**
 * The account screen, opened from the map's side menu after the program's start
 * for a logged-in rider.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditAccountInfoActivityTest : ProgramTest() {
    companion object {
        const val EMAIL = "rider@example.com"
    }

    /**
     * Set by openAccount from the login and sent as whos_asking, so backend queries act for this
     * session.
     */
    private lateinit var identity: JsonNode
    private lateinit var map: MapActivity

    /**
     * Sends [body] as JSON; the connection comes back unread, and the caller takes its response
     * code or stream.
     */
    private fun post(path: String, body: String): HttpURLConnection {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection
    }

    /** Starts the program for a logged-in rider, opens the map, its menu and the account screen. */
    private fun openAccount(): EditAccountInfoActivity {
        val app = Host.startApplication(backend.baseUrl())
        identity = Host.logIn(app, backend, EMAIL)
        map = Host.openMap(app).get()
        // Waits for the data manager to hold an account before the menu and header are used.
        assertTrue(Host.runUntil { AccountDataManager.get().getData().value != null })
        map.openMenu()
        map.findViewById<View>(R.id.drawerHeader)!!.performClick()
        // The account screen is built from the intent the header click started on the map.
        return Robolectric.buildActivity(EditAccountInfoActivity::class.java, shadowOf(map).nextStartedActivity).setup().get()
    }

    private fun field(activity: EditAccountInfoActivity, id: Int) = activity.findViewById<PlexInputFieldView>(id)!!

    /** The rider's account as the backend answers it for the session (null once refused). */
    private fun accountOnBackend(): JsonNode? {
        val connection = post("account/rider/get", """{"whos_asking":$identity}""")
        // Any status other than 200 gives null, and the logout and deletion tests rely on that.
        return if (connection.responseCode == 200) ObjectMapper().readTree(connection.inputStream) else null
    }

    /**
     * Reads the next start recorded for the application; Robolectric takes it off the list, so
     * each poll sees a later start if there is one.
     */
    private fun launchedAfter(activity: EditAccountInfoActivity): String? =
        shadowOf(activity.application).nextStartedActivity?.component?.className

    @Test
    fun anEditedNameIsSavedAndShownInTheMenuAndAfterAReload() {
        val account = openAccount()
        val header = map.findViewById<TextView>(R.id.drawerHeaderName)!!
        assertTrue(Host.runUntil { header.text.toString() == "Rider Example" })
        field(account, R.id.firstNameAccountView).text = "Ada"
        field(account, R.id.lastNameAccountView).text = "Lovelace"
        // The toolbar button saves, and then the backend and the local data manager must both show
        // the new first name.
        account.findViewById<View>(R.id.toolbar_button)!!.performClick()
        assertTrue(Host.runUntil { accountOnBackend()!!["rider_account"]["rider_profile"]["name"]["first_name"].asText() == "Ada" })
        assertTrue(Host.runUntil { AccountDataManager.get().getData().value?.riderAccount?.riderProfile?.name?.firstName == "Ada" })
        // Closing and reopening the menu must show the saved full name in the header.
        map.closeMenu()
        map.openMenu()
        assertTrue(Host.runUntil { header.text.toString() == "Ada Lovelace" })

        // Clearing and reloading the account from the backend, then building the screen with no
        // intent, shows the name came back from the backend.
        AccountDataManager.get().clearAccount()
        assertTrue(Host.runUntil { AccountDataManager.get().getData().value == null })
        AccountDataManager.get().getAccountAsync(onSuccess = {}, onFailed = {})
        assertTrue(Host.runUntil { AccountDataManager.get().getData().value != null })
        val reloaded = Robolectric.buildActivity(EditAccountInfoActivity::class.java).setup().get()
        assertEquals("Ada", field(reloaded, R.id.firstNameAccountView).text)
        assertEquals("Lovelace", field(reloaded, R.id.lastNameAccountView).text)
    }

    @Test
    fun anInvalidPhoneNumberIsRefusedOnTheForm() {
        val account = openAccount()
        // Three digits are refused on the form with the resource's invalid-phone text.
        field(account, R.id.phoneNumberInputFieldView).text = "123"
        account.findViewById<View>(R.id.toolbar_button)!!.performClick()
        assertEquals(account.getString(R.string.edit_account_phone_invalid), field(account, R.id.phoneNumberInputFieldView).error)
    }

    @Test
    fun anAddedBusinessProfileCanBeChosenAsTheActiveOne() {
        val account = openAccount()
        account.findViewById<View>(R.id.tvAddProfile)!!.performClick()
        // Add profile is started for a result, and its intent is reused below to return that
        // result.
        val addIntent = shadowOf(account).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddProfileActivity::class.java, addIntent.intent).setup().get()
        add.findViewById<TextView>(R.id.etEmail)!!.setText("ada@work.example")
        add.findViewById<View>(R.id.tvNext)!!.performClick()
        assertTrue(Host.runUntil { add.isFinishing })
        shadowOf(account).receiveResult(addIntent.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)

        val profiles = account.findViewById<LinearLayout>(R.id.llProfiles)!!
        // The rider's own profile plus the business one just added.
        assertEquals(2, profiles.childCount)
        profiles.getChildAt(1).performClick()
        assertTrue(Host.runUntil { ProfileUtils.getCurrentPersona()?.email == "ada@work.example" })
        assertTrue(profiles.getChildAt(1).isSelected)
        val personas = accountOnBackend()!!["personas"]
        // The backend's active persona must be the second one, the one just chosen.
        assertEquals(personas["personas"][1]["persona_id"], personas["active_persona_id"])
    }

    @Test
    fun deletingTheAccountAfterItsAnnouncementLogsOutAndTheAccountIsGone() {
        backend.setDeleteAccountAnnouncement("Delete your account?", "Your rides and profiles will be removed.")
        val account = openAccount()
        account.findViewById<View>(R.id.tvDeleteAccount)!!.performClick()
        // The announcement set on the backend appears as the latest dialog, and its call to action
        // confirms the deletion.
        val announcement = ShadowDialog.getLatestDialog()!!
        assertEquals("Delete your account?", announcement.findViewById<TextView>(R.id.announcementTitle)!!.text.toString())
        announcement.findViewById<View>(R.id.announcementCta)!!.performClick()

        assertTrue(Host.runUntil { launchedAfter(account) == GetStartedActivity::class.java.name })
        // The rider is gone from the backend and the old session is refused.
        assertFalse(backend.hasRider(EMAIL))
        assertNull(accountOnBackend())
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToTheStart() {
        val account = openAccount()
        account.findViewById<View>(R.id.tvLogout)!!.performClick()
        assertTrue(Host.runUntil { launchedAfter(account) == GetStartedActivity::class.java.name })
        assertNull(accountOnBackend())
        // Logout also removes the credentials stored on the device.
        assertFalse(AccountCredentialsRepository(account).getCredentials().isPresent)
    }

    @Test
    fun inKioskModeInactivityShowsTheCountdownAndLogsOut() {
        // The test clock replaces Rx's computation scheduler before the screen opens, so timers
        // created on it move only with advanceTimeBy.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        AppManagers.INSTANCE.setPlatformConfigurations(
            ObjectMapper().readValue("""{"features":{"kiosk_mode":{"enabled":true}}}""", PlatformConfigurations::class.java)
        )
        try {
            val account = openAccount()
            // 21 virtual seconds pass with no input.
            clock.advanceTimeBy(21, TimeUnit.SECONDS)
            assertTrue(Host.runUntil { ShadowDialog.getLatestDialog() is KioskModeCountdownDialog })
            assertTrue(Host.runUntil {
                // Each poll also idles the main looper by 100 ms, so delayed main-thread work
                // during the countdown runs.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                launchedAfter(account) == GetStartedActivity::class.java.name
            })
            assertFalse(AccountCredentialsRepository(account).getCredentials().isPresent)
        } finally {
            // Restores the configuration and the Rx hooks even when an assertion fails, so later
            // tests see neither.
            AppManagers.INSTANCE.setPlatformConfigurations(null)
            RxJavaPlugins.reset()
        }
    }
}
